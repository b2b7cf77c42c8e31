/*
 * Adds an Accept-Language header built from the stored settings language to requests that lack a
 * non-empty one, and falls back to a fixed default code when no language is stored.
 */
package com.fenleren.hotels.data.api.interceptor

import com.fenleren.hotels.data.preferences.PreferencesHelper
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class LanguageInterceptor(private val preferencesHelper: PreferencesHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        val header = chain.request().headers
            .firstOrNull { (name, _) -> name == LANGUAGE_HEADER }

        // Only an exact-case name match counts, and an empty value is treated as missing and
        // overwritten.
        if (header == null || header.second == "") {
            builder.header(LANGUAGE_HEADER, getLanguage())
        }

        return chain.proceed(builder.build())
    }

    /**
     * Returns the stored code lowercased with the device's default locale, so "ZH-CN" becomes
     * "zh-cn"; a null, empty or whitespace-only code gives "app-en-us".
     */
    private fun getLanguage(): String {
        val language = preferencesHelper.getSettingsPreferences().languageCode

        return if (!language.isNullOrBlank()) {
            (preferencesHelper.getSettingsPreferences().languageCode as String).lowercase(Locale.getDefault())
        } else {
            "app-en-us"
        }
    }

    companion object {
        const val LANGUAGE_HEADER = "Accept-Language"
    }
}
