/*
 * Names the map provider, so Gson can read it through SerializedName or code can build it from a
 * plain string.
 */
package com.fenleren.hotels.data.api.content.response

import com.google.gson.annotations.SerializedName

enum class MapProvider(val raw: String) {
    @SerializedName("google") GOOGLE("google"),
    @SerializedName("bing") BING("bing");

    companion object {
        /**
         * Unmatched strings, such as "Bing", fall back to GOOGLE.
         */
        fun from(value: String): MapProvider = when (value) {
            "google" -> GOOGLE
            "bing" -> BING
            else -> GOOGLE
        }
    }
}
