/*
 * Gives the smart calendar one entry point to three repositories: it fetches a hotel's available
 * dates, checks the promotional code held in the search preferences, and saves those preferences.
 * Each call goes straight to one repository and returns its result unchanged. The service holds no
 * state of its own, so the same instance can be shared.
 */
package com.fenleren.hotels.offers.smartCalendar.domain

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.AvailableDatesInput
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PromotionalCodeRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.offers.common.domain.HotelAvailableDatesRepository
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

class SmartCalendarService(
    private val availableDatesRepository: HotelAvailableDatesRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val promotionalCodeRepository: PromotionalCodeRepository
) {
    /**
     * Packs the arguments into AvailableDatesInput; a failure comes back as Left carrying a
     * DomainException.
     */
    suspend fun getAvailableDates(searchPreferences: SearchPreferences, hotelCode: String, origin: AvailabilityOrigin): Either<DomainException, List<LocalDate>> =
        availableDatesRepository.getAvailableDates(
            AvailableDatesInput(searchPreferences = searchPreferences, hotelCode, origin)
        )

    /**
     * A null promotional code is sent as an empty string, and the special rate id is passed as it
     * is.
     */
    suspend fun validatePromotionalCode(searchPreferences: SearchPreferences, hotelCode: String) =
        promotionalCodeRepository.validatePromotionalCode(
            searchPreferences.specialRateId,
            searchPreferences.promotionalCode.orEmpty(),
            hotelCode
        )

    fun saveSearchPreferences(searchPreferences: SearchPreferences) =
        searchPreferencesRepository.saveSearchPreferences(searchPreferences)
}
