/*
 * Loads one hotel by the code given at construction from the service's hotel repository and passes
 * its Either result straight back to the caller.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

internal class HotelFetch(
        private val service: ResultsListContainerService,
        private val hotelCode: String
) {
    suspend operator fun invoke(): Either<DomainException, Hotel> =
        service.hotelRepository.getHotel(hotelCode)
}
