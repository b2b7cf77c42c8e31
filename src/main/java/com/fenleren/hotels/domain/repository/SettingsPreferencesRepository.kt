/*
 * Declares settings preference storage with a synchronous read and a suspending save and removal,
 * each returning Either; an extension property wraps the read.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface SettingsPreferencesRepository {

    fun getSettingsPreferences(): Either<DomainException, SettingsPreferences>
    suspend fun saveSettingsPreferences(settingsPreferences: SettingsPreferences): Either<DomainException, Unit>
    suspend fun removeSettingsPreferences(): Either<DomainException, Unit>
}

/**
 * As a getter without a backing field, every access runs getSettingsPreferences anew rather than
 * caching the result.
 */
val SettingsPreferencesRepository.settingsPreferences: Either<DomainException, SettingsPreferences>
    get() = getSettingsPreferences()
