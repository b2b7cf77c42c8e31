/*
 * Forwards the geo configuration request to ContentApi and returns its Either unchanged, with no
 * caching, mapping or error handling added here.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.GeoConfigResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.GeoConfigRepository
import org.funktionale.either.Either

class GeoConfigRepositoryImpl(private val contentApi: ContentApi) : GeoConfigRepository {
    override suspend fun getGeoConfig(): Either<DomainException, GeoConfigResponse> {
        return contentApi.getGeoConfig()
    }
}
