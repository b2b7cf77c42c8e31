/*
 * Booking purpose, each with a string value used for lookup.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import com.google.gson.annotations.SerializedName

enum class BookingType(val value: String) {
    @SerializedName("PERSONAL")
    PERSONAL("Personal"),

    @SerializedName("BUSINESS")
    BUSINESS("Business");

    companion object {
        /**
         * Keyed by value, so "Business" finds BUSINESS, but "BUSINESS" falls back to the PERSONAL
         * default.
         */
        private val map = entries.associateBy { it.value }

        operator fun get(id: String, default: BookingType = PERSONAL): BookingType {
            return map[id] ?: default
        }
    }
}
