/*
 * Requests points of interest and their types for a hotel code from the content API and maps the
 * responses to domain models. Both methods pass an API Left through unchanged. They turn any
 * exception thrown while mapping into an InternalException with MAPPING_ERROR.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.atractions.domain.models.PoiType
import com.fenleren.hotels.common.domain.Pois
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.PoisRepository
import org.funktionale.either.Either

/**
 * Work pois
 */
class PoisRepositoryImpl(
    private val contentApi: ContentApi
) : PoisRepository {

    /**
     * limit is forwarded unchanged, null included.
     */
    override suspend fun getPois(hotelCode: String, limit: Int?): Either<DomainException, Pois> {
        return when (val response = contentApi.getPois(hotelCode, limit)) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                // A mapping failure anywhere in the response discards the whole result rather than
                // returning part of it.
                Either.right<DomainException, Pois>(response.r.toDomain())
            }.getOrElse { error ->
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = error))
            }
        }
    }

    override suspend fun getPoiTypes(hotelCode: String): Either<DomainException, List<PoiType>> {
        return when (val response = contentApi.getPoiTypes(hotelCode)) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                // If any single type fails to map, the whole list is dropped and one Left is
                // returned.
                Either.right<DomainException, List<PoiType>>(response.r.poiTypes.map { it.toDomain() })
            }.getOrElse { error ->
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = error))
            }
        }
    }
}
