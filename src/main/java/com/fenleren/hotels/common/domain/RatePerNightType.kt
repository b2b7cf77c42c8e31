/*
 * Lists the per-night rate kinds, with Gson names, and adds a lookup that falls back to a default.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class RatePerNightType {

    @SerializedName("standard")
    STANDARD,
    @SerializedName("saver")
    SAVER,
    @SerializedName("unknown")
    UNKNOWN;

    companion object {
        private val map = values().associateBy(RatePerNightType::name)

        /**
         * Keys are constant names such as "SAVER", so get("saver") returns the default STANDARD.
         */
        fun get(id: String, default: RatePerNightType = STANDARD): RatePerNightType = map[id] ?: default
    }
}
