/*
 * Loads the data the hotel map screen needs. The hotel and its map extras are fetched at the same
 * time, and a separate rating lookup is passed straight through to its repository. Only the hotel
 * is required for getHotelMap to succeed.
 */
package com.fenleren.hotels.hotelmap.domain

import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.hotelmap.data.GetHotelMapResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.funktionale.either.Either

class HotelMapService(
    private val hotelRepository: HotelRepository,
    private val mapExtraRepository: MapExtraRepository,
    private val ratingRepository: RatingRepository
) {

    suspend fun getHotelMap(hotelCode: String): Either<DomainException, GetHotelMapResponse> =
        coroutineScope {
            return@coroutineScope try {
                // Both requests start before either one is awaited, so they run in parallel.
                val hotelResponse = async { hotelRepository.getHotel(hotelCode) }
                val mapExtraResponse = async { mapExtraRepository.getMapExtra(hotelCode) }
                // A failed hotel result throws here and ends in the catch below. A failed map
                // extra only becomes null, and the map still loads without it.
                val hotel = hotelResponse.await().getOrThrow()
                val mapExtra = mapExtraResponse.await().getOrNull()
                Either.right(GetHotelMapResponse(hotel, mapExtra))
            } catch (t: Throwable) {
                // A throw from the body, such as a missing hotel, becomes a Left with
                // UNKNOWN_ERROR, and the cause is kept.
                Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = t))
            }
        }

    suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse> {
        return ratingRepository.getRating(hotelCode)
    }
}
