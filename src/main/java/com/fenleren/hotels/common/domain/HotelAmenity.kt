/*
 * Parcelable amenity that supplies BaseAmenity's code and name, plus a description and optional
 * price text.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelAmenity(
    override val code: String,
    override val name: String,
    val description: String,
    val price: String?
) : BaseAmenity, Parcelable
