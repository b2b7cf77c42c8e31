package com.fenleren.hotels.destinations.domain

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Provides functionality to search and filter destinations.
 */
interface DestinationRepository {

    /**
     * Fetches the place name for [text].
     */
    suspend fun getPlaceName(text: String): Either<DomainException, String>

    /**
     * Filters destinations by [text].
     */
    suspend fun getDestinations(text: String): Either<DomainException, List<Destination>>

    /**
     * Looks up the city filter for [cityCode], returning a [DomainException] on the left when the
     * lookup fails.
     */
    suspend fun getCity(cityCode: String): Either<DomainException, DestinationFilter.City>
}
