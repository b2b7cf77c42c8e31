/*
 * Clears stored search preferences for the confirmation screen and returns the repository's Either
 * unchanged, with a DomainException on failure.
 */
package com.fenleren.hotels.bookings.confirmcancelroom.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import org.funktionale.either.Either

class ConfirmCancelRoomService(
    private val searchPreferencesRepository: SearchPreferencesRepository
) {
    fun removeSearchPreferences(): Either<DomainException, Unit> = searchPreferencesRepository.removeSearchPreferences()
}
