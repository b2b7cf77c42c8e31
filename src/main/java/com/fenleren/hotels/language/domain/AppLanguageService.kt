/*
 * Builds the site base URL from the stored language setting and passes app-language lookups
 * straight through to the repository.
 */
package com.fenleren.hotels.language.domain

import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import org.funktionale.either.Either

class AppLanguageService(
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val appLanguageRepository: AppLanguageRepository
) {
    /**
     * A null params becomes empty, so the URL ends at the slash after the language segment;
     * otherwise params is appended verbatim after that slash.
     */
    fun getBaseUrlWithUserLanguage(params: String? = null): String {
        return "https://www.stayplace.example/${
            settingsPreferencesRepository.getSettingsPreferences().getOrThrow()
                .languageWithoutApp()
        }/" + params.orEmpty()
    }

    /**
     * Delegates directly, so failures come back unchanged as the DomainException side of the
     * Either.
     */
    suspend fun getAppLanguages(): Either<DomainException, List<AppLanguage>> {
        return appLanguageRepository.getAppLanguages()
    }
}
