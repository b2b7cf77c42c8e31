/*
 * Fetches hotels near a latitude and longitude from the content API and maps each returned entry
 * to a LocalizationHotel, with no caching.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.LocalizationHotelRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.searchbar.root.domain.LocalizationHotel
import org.funktionale.either.Either

class LocalizationHotelRepositoryImpl(
    private val contentApi: ContentApi
) : LocalizationHotelRepository {

    override suspend fun getHotelsByLocation(latitude: Double, longitude: Double): Either<DomainException, List<LocalizationHotel>> {
        return contentApi.getHotelByLocation(latitude, longitude).inlineFlatMap { localizationHotelDto ->
            try {
                // An empty hotels list gives an empty Right, but a Throwable while mapping any
                // single hotel turns the whole result into a MAPPING_ERROR Left rather than a
                // partial list.
                Either.right(localizationHotelDto.hotels.map { it.toLocalizationHotelDomain() })
            } catch (e: Throwable) {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
            }
        }
    }
}
