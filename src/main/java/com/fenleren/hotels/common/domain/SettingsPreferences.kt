/*
 * Holds the user's settings, with defaults taken from the device locale. The stored language code
 * is stripped, then turned into a Locale, which in turn builds a collator.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.currency.data.getUnsupportedCurrencies
import com.fenleren.hotels.data.api.content.response.MapProvider
import java.text.Collator
import java.util.Currency
import java.util.Locale

data class SettingsPreferences(
    val distanceUnits: DistanceUnits = when (Locale.getDefault().country) {
        "US",
        "GB",
        "LR",
        "MM" -> DistanceUnits.MILES
        else -> DistanceUnits.KM
    },
    val currencyCode: String = Locale.getDefault().currency()
        .takeUnless { it in getUnsupportedCurrencies() } ?: "",
    val languageCode: String? = null,
    val languageName: String? = "English",
    val userLanguageSelected: Boolean = false,
    val firstLauncher: Boolean = true,
    val pushDialogShown: Boolean = false,
    val currentNumTimesMinRecommendedAlert: Int = -1,
    val isTaxIncluded: Boolean = false,
    val mapProvider: String = MapProvider.GOOGLE.raw,

    val geoLocation: GeoLocation? = null,
    val lastPrivacyVersionAccepted: String? = null
) {
    // False when geoLocation or its country is null.
    val isCurrentlyInUK = geoLocation?.country.equals("UK", ignoreCase = true) ||
            geoLocation?.country.equals("GB", ignoreCase = true)

    fun withValidCurrency() =
        copy(currencyCode = if (currencyCode in getUnsupportedCurrencies()) "" else currencyCode)

    fun languageWithoutApp(): String {
        // Example: "app-en-gb" becomes "en-gb"; a null code uses the default.
        return languageCode?.removePrefix("app-") ?: LANGUAGE_CODE_DEFAULT
    }

    /**
     * Builds a locale from a language code such as "en-us" (language, then country).
     */
    fun getLocale(): Locale {
        val parts = languageWithoutApp().split("-")
        // The code must contain a hyphen: "en-us" gives Locale("en", "us").
        return Locale(parts[0], parts[1])
    }

    fun getLocaleCollator(): Collator {
        return Collator.getInstance(getLocale())
            .apply {
                // Primary strength ignores case and accent differences.
                strength = Collator.PRIMARY
            }
    }

    fun getCountryCode(): String {
        return geoLocation?.country ?: COUNTRY_CODE_DEFAULT
    }
}

private fun Locale.currency(): String? = try {
    Currency.getInstance(this).currencyCode
} catch (e: Throwable) {
    null
}
