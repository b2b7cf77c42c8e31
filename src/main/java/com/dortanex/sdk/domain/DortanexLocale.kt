/*
 * Captures the JVM default locale's language and country, serialized under those names and printed
 * as "language:country".
 */
package com.dortanex.sdk.domain

import com.google.gson.annotations.SerializedName
import java.util.Locale

class DortanexLocale {
    @SerializedName("language")
    val language: String

    @SerializedName("country")
    val country: String

    /**
     * Read once at construction, so later changes to the default locale are not reflected.
     */
    init {
        val locale = Locale.getDefault()
        language = locale.language
        country = locale.country
    }

    override fun toString(): String {
        return "$language:$country"
    }
}
