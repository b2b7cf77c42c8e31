/*
 * Builds a hotel's services detail by starting three repository lookups at once in one coroutine
 * scope, then awaiting them and combining the results into a ServicesDetail wrapped in an Either.
 * Ratings take a separate path that goes straight to the rating repository.
 */
package com.fenleren.hotels.servicesdetail.domain

import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelExtraRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.ServicesExtraRepository
import com.fenleren.hotels.functional.getOrNull

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.funktionale.either.Either

class ServicesDetailService(
    private val ratingRepository: RatingRepository,
    private val hotelRepository: HotelRepository,
    private val hotelExtraRepository: HotelExtraRepository,
    private val servicesExtraRepository: ServicesExtraRepository
) {

    // Loads hotel, hotel extra and services extra in parallel; any failure becomes an unknown internal error.
    suspend fun getServiceDetail(hotelCode: String): Either<DomainException, ServicesDetail> = coroutineScope {
        try {
            // All three async blocks start before any await, so the lookups overlap and the total
            // wait is set by the slowest call, not by their sum.
            val hotelDeferred = async { hotelRepository.getHotel(hotelCode) }
            val servicesExtraDeferred = async { servicesExtraRepository.getServicesExtra(hotelCode) }
            val hotelExtraDeferred = async { hotelExtraRepository.getHotelExtra(hotelCode) }

            // A failed hotel or hotel-extra result is thrown here and lands in the catch below.
            val hotel = hotelDeferred.await().getOrThrow()
            val services = hotelExtraDeferred.await().getOrThrow().services
            // This result is read with getOrNull instead of getOrThrow, unlike the two before it.
            val extra = servicesExtraDeferred.await().getOrNull()

            Either.right(ServicesDetail(hotel, services, extra))
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    /**
     * Returns the repository's Either as is, with no mapping to InternalException.
     */
    suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse> {
        return ratingRepository.getRating(hotelCode)
    }
}
