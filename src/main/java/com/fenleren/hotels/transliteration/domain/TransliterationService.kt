/*
 * Decides whether transliteration fields should be shown by matching the saved preference language
 * code against the repository's supported codes, and passes transliterate calls straight to the
 * repository.
 */
package com.fenleren.hotels.transliteration.domain

import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import org.funktionale.either.Either

class TransliterationService(
    private val repository: TransliterationRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository
) {

    suspend fun shouldShowTransliterationFields(): Boolean {
        // A failure reading preferences or languages hides the fields instead of passing the error
        // on.
        val preferences: SettingsPreferences = when (val result = settingsPreferencesRepository.getSettingsPreferences()) {
            is Either.Right -> result.r
            is Either.Left -> return false
        }
        val transliterationLanguages =
            when (val result = repository.getTransliterationLanguages()) {
                is Either.Right -> result.r
                is Either.Left -> return false
            }

        val supportedLanguagesCodes = transliterationLanguages.map { it.code.getWithoutApp() }

        // Both sides have "app-" removed, so "app-en" matches "en"; a null language code never
        // matches.
        return supportedLanguagesCodes.contains(preferences.languageCode?.getWithoutApp())
    }

    suspend fun transliterate(
        texts: List<String>,
    ): Either<DomainException, List<String>> = repository.transliterate(texts)

    /**
     * Removes every "app-" occurrence in the string, not only a leading one.
     */
    private fun String.getWithoutApp() = this.replace("app-", "")
}
