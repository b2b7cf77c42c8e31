/*
 * Lists the hotel lifecycle states, and Gson maps each constant to its hyphenated JSON value.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class HotelStatusCode
{
    @SerializedName("active")
    ACTIVE,

    @SerializedName("just-opened")
    JUST_OPENED,

    @SerializedName("pre-booking")
    PRE_BOOKING,

    @SerializedName("future")
    FUTURE,

    @SerializedName("reservations-suspended")
    RESERVATIONS_SUSPENDED,

    @SerializedName("temporarily-closed")
    TEMPORARILY_CLOSED,

    @SerializedName("dead")
    DEAD;

    companion object {
        /**
         * The map is keyed by constant name, so get("JUST_OPENED") returns JUST_OPENED, while
         * get("just-opened") matches nothing.
         */
        private val map = values().associateBy(HotelStatusCode::name)

        /**
         * Any id that is unknown or not matched falls back to default, which is ACTIVE unless
         * another value is given.
         */
        fun get(id: String, default: HotelStatusCode = ACTIVE): HotelStatusCode {
            return map[id] ?: default
        }
    }
}
