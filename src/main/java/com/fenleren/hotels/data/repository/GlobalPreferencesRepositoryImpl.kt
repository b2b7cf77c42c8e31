/*
 * Forwards saving, reading and removing global preferences to PreferencesHelper without any try
 * block, and wraps each outcome in Either.Right.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.GlobalPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.repository.GlobalPreferencesRepository
import kotlin.Unit
import org.funktionale.either.Either

class GlobalPreferencesRepositoryImpl(private val preferencesHelper: PreferencesHelper) :
    GlobalPreferencesRepository {
    /**
     * The Either.Right return types mean these methods never yield Left. Any exception from the
     * helper reaches the caller.
     */
    override suspend fun saveGlobalPreferences(globalPreferences: GlobalPreferences): Either.Right<Nothing, Unit> {
        preferencesHelper.saveGlobalPreferences(
            globalPreferences
        )
        // Right(Unit) is reached only if the helper call returns without throwing.
        return Either.right(Unit)
    }

    override suspend fun getGlobalPreferences(): Either.Right<Nothing, GlobalPreferences> {
        // The helper's value is wrapped directly, with no mapping.
        return Either.right(preferencesHelper.getGlobalPreferences())
    }

    override suspend fun removeGlobalPreferences(): Either.Right<Nothing, Unit> {
        preferencesHelper.removeGlobalPreferences()
        return Either.right(Unit)
    }
}
