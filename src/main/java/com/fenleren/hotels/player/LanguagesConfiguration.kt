package com.fenleren.hotels.player

import com.fenleren.hotels.common.domain.AppLanguage

/**
 * defaultLanguage is fixed at construction and its fallback isn't checked against appLanguages.
 */
data class LanguagesConfiguration(
    private val userLanguage: String,
    val appLanguages: List<AppLanguage>
) {
    // Falls back to "app-en-us" when the user's language is not among the app languages
    val defaultLanguage: String = appLanguages
        .firstOrNull { it.code == userLanguage }
        ?.code
        ?: "app-en-us"
}
