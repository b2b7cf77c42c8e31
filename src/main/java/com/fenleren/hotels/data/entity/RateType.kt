/*
 * Lists rate types that Gson reads from lowercase JSON names, with a prepay check and a lookup
 * from text.
 */
package com.fenleren.hotels.data.entity

import com.google.gson.annotations.SerializedName

enum class RateType {

    @SerializedName("prepay")
    PREPAY,
    @SerializedName("semiflexible")
    SEMIFLEXIBLE,
    @SerializedName("flexible")
    FLEXIBLE;

    companion object {
        fun RateType.isPrepay(): Boolean {
            return this == PREPAY
        }

        fun get(value: String?): RateType? {
            // The match ignores case, and null or unknown text returns null.
            for (type in values()) if (type.name.equals(value, true)) return type
            return null
        }
    }
}
