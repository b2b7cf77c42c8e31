/*
 * Lists the modification rules a booking can carry, parsed from server strings.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import com.google.gson.annotations.SerializedName

enum class BookingRestriction {
    @SerializedName("MODIFIABLE_ONLY_ONCE")
    MODIFIABLE_ONLY_ONCE,

    @SerializedName("MODIFIABLE_DAYS_PRIOR")
    MODIFIABLE_DAYS_PRIOR,

    @SerializedName("NON_MODIFIABLE")
    NON_MODIFIABLE;

    companion object {
        private val map = entries.associateBy { it.name }

        operator fun get(
            id: String,
            default: BookingRestriction = MODIFIABLE_ONLY_ONCE
        ): BookingRestriction {
            // Any id that does not exactly match a constant name, including a lowercase one like
            // "non_modifiable", returns the default.
            return map[id] ?: default
        }
    }
}
