/*
 * Thin domain layer over the settings preferences repository. Reading is a plain call and saving
 * is a suspend call, and both return the repository's Either as is, with DomainException on the
 * left.
 */
package com.fenleren.hotels.more.settingsmenu.domain

import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import org.funktionale.either.Either

class SettingsService(private val settingsPreferencesRepository: SettingsPreferencesRepository) {

    fun getSettingsPreference(): Either<DomainException, SettingsPreferences> = settingsPreferencesRepository.getSettingsPreferences()

    suspend fun saveSettingsPreferences(preferences: SettingsPreferences): Either<DomainException, Unit> = settingsPreferencesRepository.saveSettingsPreferences(preferences)
}
