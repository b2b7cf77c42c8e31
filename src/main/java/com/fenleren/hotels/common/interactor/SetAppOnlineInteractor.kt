/*
 * Sets the app's online flag by reading the stored global preferences, replacing the flag with the
 * request and saving them back. A failed read is returned as its Left error, and nothing is saved.
 */
package com.fenleren.hotels.common.interactor

import com.fenleren.hotels.common.domain.GlobalPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.GlobalPreferencesRepository

import org.funktionale.either.Either

class SetAppOnlineInteractor(
    private val globalPreferencesRepository: GlobalPreferencesRepository
) : Interactor<Boolean, Unit> {

    override suspend fun invoke(request: Boolean): Either<DomainException, Unit> {
        val projection = globalPreferencesRepository.getGlobalPreferences().right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> {
                val globalPreferences: GlobalPreferences = either.r
                // Only the first property (online flag) changes; the rest keep their values
                val updatedGlobalPreferences = globalPreferences.copy(request)
                // The save call's own Either becomes the result, so a write failure also reaches
                // the caller.
                globalPreferencesRepository.saveGlobalPreferences(updatedGlobalPreferences)
            }
        }
    }
}
