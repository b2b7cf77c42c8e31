/*
 * Builds a hotel's special-offers view by starting the hotel and extra-offers requests
 * concurrently in one coroutine scope, then pairing both results. Any throwable caught while
 * awaiting or unwrapping them becomes a left InternalException. Rating and search preferences are
 * returned directly from their repositories, with no extra handling.
 */
package com.fenleren.hotels.specialoffers.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.OffersExtra
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.offers.root.domain.OffersRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.funktionale.either.Either

/**
 * Provides services for special offers feature
 */
class SpecialOffersService(
    private val hotelRepository: HotelRepository,
    private val offersExtraRepository: OffersRepository,
    private val ratingRepository: RatingRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository
) {

    /**
     * Get special offers for hotel,
     * Returns [InternalException] with [InternalProblem.UNKNOWN_ERROR] as top level exception
     * in case of any cause exceptions
     */
    suspend fun getSpecialOffers(hotelCode: String): Either<DomainException, HotelOffersExtra> =
        coroutineScope {

            try {
                // Both async requests start before either is awaited, so the hotel and offers
                // lookups overlap instead of running one after the other.
                val hotelAsync = async { hotelRepository.getHotel(hotelCode) }
                val offersExtraAsync = async { offersExtraRepository.getOffersExtra(hotelCode) }

                // The hotel is unwrapped first, so if it fails, the offers result is never
                // unwrapped and the hotel's failure becomes the cause.
                val hotel: Hotel = hotelAsync.await().getOrThrow()
                val offers: OffersExtra = offersExtraAsync.await().getOrThrow()

                // A right value is produced only when both lookups succeeded.
                Either.right(HotelOffersExtra(hotel, offers))
            } catch (throwable: Throwable) {
                // The original throwable is kept as the cause, while the problem is UNKNOWN_ERROR
                // whatever kind of failure occurred.
                Either.left(
                    InternalException(
                        cause = throwable,
                        problem = InternalProblem.UNKNOWN_ERROR
                    )
                )
            }
        }

    /**
     * Get hotel rating for [hotelCode]
     */
    suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse> =
        ratingRepository.getRating(hotelCode)

    /**
     * Get search preferences of user
     */
    fun getSearchPreferences(): Either<DomainException, SearchPreferences> =
        searchPreferencesRepository.getSearchPreferences()
}
