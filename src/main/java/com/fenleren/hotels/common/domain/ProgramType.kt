/*
 * Names the two program types; the Gson names match the constant names exactly.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class ProgramType {
    @SerializedName("B2B")
    B2B,

    @SerializedName("B2C")
    B2C;

    companion object {
        private val map = ProgramType.entries.associateBy(ProgramType::name)

        /**
         * Matches on the exact constant name, so null, lower-case or unknown input returns B2C.
         */
        fun get(name: String?): ProgramType {
            return map[name] ?: B2C
        }
    }
}
