/*
 * Builds a one-entry analytics map with the screen brand lowercased using the device's default
 * locale.
 */
package com.fenleren.hotels.common.analytics.datalayer

import java.util.Locale

class ScreenBrandAnalyticsDataLayer {
    companion object {
        fun fromBrand(screenBrand: String): HashMap<String, String> {
            return hashMapOf<String, String>().also {
                it[SCREEN_BRAND] = screenBrand.lowercase(Locale.getDefault())
            }
        }

        /**
         * Named keyList for Java so it does not clash with getKeys.
         */
        @get:JvmName("keyList")
        val keys: List<String>
            get() = getKeys()

        fun getKeys(): List<String> {
            return listOf(SCREEN_BRAND)
        }
    }
}

private const val SCREEN_BRAND = "screen_brand"
