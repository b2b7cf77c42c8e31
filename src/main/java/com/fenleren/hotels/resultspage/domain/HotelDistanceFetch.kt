/*
 * Looks up distance data for the single hotel code given at construction, using the distance
 * repository held by the service.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.common.domain.HotelDistance
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

internal class HotelDistanceFetch(
        private val service: ResultsListContainerService,
        private val hotelCode: String
) {
    /**
     * The repository's Either is returned as is, errors included.
     */
    suspend operator fun invoke(): Either<DomainException, List<HotelDistance>> =
        service.hotelDistanceRepository.getHotelsDistance(listOf(hotelCode))
}
