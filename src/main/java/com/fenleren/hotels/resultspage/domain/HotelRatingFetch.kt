/*
 * Fetches rating data for the single hotel code given at construction, wrapping it in a
 * one-element list for the service's rating repository.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.common.domain.HotelRating
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

internal class HotelRatingFetch(
        private val service: ResultsListContainerService,
        private val hotelCode: String
) {
    suspend operator fun invoke(): Either<DomainException, List<HotelRating>> =
        service.hotelsRatingRepository.getHotelsRating(listOf(hotelCode))
}
