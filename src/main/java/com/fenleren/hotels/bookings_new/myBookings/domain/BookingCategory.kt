/*
 * Maps server booking categories to enum values and marks the first three as upcoming.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import com.google.gson.annotations.SerializedName

enum class BookingCategory {
    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("NEAR_UPCOMING")
    NEAR_UPCOMING,

    @SerializedName("FAR_UPCOMING")
    FAR_UPCOMING,

    @SerializedName("PAST")
    PAST,

    @SerializedName("CANCELLED")
    CANCELLED,

    @SerializedName("NO_SHOW")
    NO_SHOW;

    val isUpcoming: Boolean
        get() {
            return this == ACTIVE || this == NEAR_UPCOMING || this == FAR_UPCOMING
        }

    companion object {
        /**
         * Keyed by constant name, which equals each serialized name.
         */
        private val map = entries.associateBy { it.name }

        /**
         * Unknown ids such as "UNKNOWN" return ACTIVE unless another default is passed.
         */
        operator fun get(id: String, default: BookingCategory = ACTIVE): BookingCategory {
            return map[id] ?: default
        }
    }
}
