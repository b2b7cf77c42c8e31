/*
 * Holds the offers calendar's two domain operations: looking up the dates on which a hotel is
 * available, and persisting search preferences. Each call is handed straight to its repository,
 * and the repository's Either of DomainException or result is returned unchanged.
 */
package com.fenleren.hotels.offers.offerscalendar.domain

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.AvailableDatesInput
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.offers.common.domain.HotelAvailableDatesRepository
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

/**
 * Holds no state beyond the two injected repositories.
 */
class OffersCalendarService(
    private val availableDatesRepository: HotelAvailableDatesRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository
) {
    /**
     * Missing arguments fall back to the default search, no hotel code and the default origin.
     */
    suspend fun getDatesAvailability(
        searchPreferences: SearchPreferences?,
        hotelCode: String?,
        origin: AvailabilityOrigin?
    ): Either<DomainException, List<LocalDate>> =
        availableDatesRepository.getAvailableDates(
            AvailableDatesInput(
                searchPreferences ?: SearchPreferences(),
                hotelCode.orEmpty(),
                origin ?: AvailabilityOrigin.DEFAULT
            )
        )

    /**
     * Unlike the date lookup this is not suspending, and the preferences reach the repository
     * untouched.
     */
    fun saveSearchPreferences(
        preferences: SearchPreferences
    ): Either<DomainException, Unit> = searchPreferencesRepository.saveSearchPreferences(preferences)
}
