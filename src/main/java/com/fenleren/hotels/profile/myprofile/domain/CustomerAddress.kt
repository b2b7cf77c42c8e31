/*
 * Parcelable postal address where only countryCode is required; street, postal code, city and
 * state default to null.
 */
package com.fenleren.hotels.profile.myprofile.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerAddress(
    val countryCode: String,
    val street: CustomerAddressStreet? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val state: String? = null
) : Parcelable
