/*
 * Parcelable and Serializable street name and number, both optional.
 */
package com.fenleren.hotels.profile.myprofile.domain

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerAddressStreet(
    val name: String?,
    val number: String?
) : Parcelable, Serializable {
    /**
     * True if either part is non-null and non-empty; both null gives false.
     */
    fun isProvided() = (name.isNullOrEmpty() && number.isNullOrEmpty()).not()
}
