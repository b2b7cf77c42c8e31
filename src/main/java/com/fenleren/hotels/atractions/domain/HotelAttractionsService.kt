/*
 * Gathers hotel-page data from several repositories and returns each result as an Either with a
 * DomainException on the left. Paired lookups run concurrently inside coroutineScope, so a method
 * returns only after both child requests have finished. Rating and settings reads pass straight
 * through to their repositories.
 */
package com.fenleren.hotels.atractions.domain

import com.fenleren.hotels.atractions.domain.models.AttractionsExtra
import com.fenleren.hotels.atractions.domain.models.HotelAttractionsPois
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.PoisRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.funktionale.either.Either

class HotelAttractionsService(
    private val hotelRepository: HotelRepository,
    private val attractionsExtraRepository: AttractionsExtraRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val ratingRepository: RatingRepository,
    private val poisRepository: PoisRepository
) {

    /**
     * Hotel and extras requests start together; the hotel result decides success, so a Left from
     * hotelRepository is returned as it is and no pair is built.
     */
    suspend fun getAttractions(hotelCode: String): Either<DomainException, Pair<Hotel, AttractionsExtra?>> {
        return coroutineScope {
            val hotelResponse = async { hotelRepository.getHotel(hotelCode) }
            val attractionsExtraResponse =
                async { attractionsExtraRepository.getAttractionsExtra(hotelCode) }
            // A failed extras lookup does not fail the result; the extra is simply null.
            hotelResponse.await().right()
                .inlineFlatMap { hotel -> Either.Right(Pair(hotel, attractionsExtraResponse.await().getOrNull())) }
        }
    }

    suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse> {
        return ratingRepository.getRating(hotelCode)
    }

    /**
     * The limit is forwarded unchanged to getPois; its default is null.
     */
    suspend fun getAttractionsPois(hotelCode: String, limit: Int? = null): Either<DomainException, HotelAttractionsPois> {
        return coroutineScope {
            val poisResponse = async { poisRepository.getPois(hotelCode, limit) }
            val poiTypesResponse = async { poisRepository.getPoiTypes(hotelCode) }
            // Any exception thrown while awaiting or unwrapping either response is caught here, so
            // the result fails if either lookup fails.
            runCatching {
                val pois = poisResponse.await().getOrThrow()
                val poiTypes = poiTypesResponse.await().getOrThrow()
                // Only the pois list from the pois response is kept, and it is paired with the
                // fetched types.
                Either.right<DomainException, HotelAttractionsPois>(HotelAttractionsPois(pois.pois, poiTypes))
            }.getOrElse {
                // The caught throwable becomes the cause of an InternalException with
                // UNKNOWN_ERROR, so callers see one generic problem rather than the exception
                // raised while unwrapping.
                Either.left(
                    InternalException(
                        problem = InternalProblem.UNKNOWN_ERROR,
                        cause = it
                    )
                )
            }
        }
    }

    /**
     * Unlike the other methods, this one does not suspend and runs on the caller's thread.
     */
    fun getSettingsPreferences(): Either<DomainException, SettingsPreferences> {
        return settingsPreferencesRepository.getSettingsPreferences()
    }
}
