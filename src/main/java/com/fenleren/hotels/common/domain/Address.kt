/*
 * Parcelable postal address where city, country and country code are required; empty() gives a
 * placeholder with those as empty strings and the rest null.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val street: String?,
    val city: String,
    val cityCode: String?,
    val state: String?,
    val stateCode: String?,
    val zip: String?,
    val country: String,
    val countryCode: String
) : Parcelable {
    /**
     * Joins the present parts with ", " in street, city, zip, state, country order, dropping null
     * parts, e.g. "Main St, Paris, 75001, France".
     */
    override fun toString(): String {
        return "${street?.plus(", ").orEmpty()}" +
            "${city.plus(", ")}" +
            "${zip?.plus(", ").orEmpty()}" +
            "${state?.plus(", ").orEmpty()}" +
            country
    }

    companion object {
        fun empty() = Address(
            null,
            "",
            null,
            null,
            null,
            null,
            "",
            ""
        )
    }
}
