/*
 * Rate categories with lower-case Gson names and a lookup that falls back to a default.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class RateCategory {
    @SerializedName("standard")
    STANDARD,

    @SerializedName("loyalty")
    LOYALTY,

    @SerializedName("package")
    PACKAGE;

    companion object {
        private val map = RateCategory.entries.associateBy(RateCategory::name)

        /**
         * Keys are constant names, so "LOYALTY" finds LOYALTY, while the serialized form "loyalty"
         * returns the default, which is STANDARD unless another is given.
         */
        fun get(id: String, default: RateCategory = STANDARD): RateCategory {
            return map[id] ?: default
        }
    }
}
