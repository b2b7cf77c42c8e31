package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.data.api.content.response.GeoConfigResponse
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Repository to provide access to [GeoConfigResponse] data.
 */
interface GeoConfigRepository {
  /**
   * Get [GeoConfigResponse].
   */
  suspend fun getGeoConfig(): Either<DomainException, GeoConfigResponse>
}
