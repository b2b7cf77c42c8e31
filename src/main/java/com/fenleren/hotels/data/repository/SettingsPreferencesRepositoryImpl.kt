/*
 * Passes settings preferences directly to and from PreferencesHelper, wrapping each outcome in
 * Either.right.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import org.funktionale.either.Either

internal class SettingsPreferencesRepositoryImpl(
    private val preferencesHelper: PreferencesHelper
) : SettingsPreferencesRepository {

    /**
     * Nothing is caught in this class, so a failure in the helper propagates to the caller. Every
     * value that is returned is a Right, never a Left.
     */
    override suspend fun saveSettingsPreferences(
        settingsPreferences: SettingsPreferences
    ): Either<DomainException, Unit> {
        preferencesHelper.saveSettingsPreferences(settingsPreferences)
        return Either.right(Unit)
    }

    /**
     * Unlike the search preferences getters, this has no missing case: whatever the helper returns
     * is wrapped as it stands.
     */
    override fun getSettingsPreferences(): Either<DomainException, SettingsPreferences> =
        Either.right(preferencesHelper.getSettingsPreferences())

    override suspend fun removeSettingsPreferences(): Either<DomainException, Unit> {
        preferencesHelper.removeSettingsPreferences()
        return Either.right(Unit)
    }
}
