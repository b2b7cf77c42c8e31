/*
 * Loads distance data for a list of hotel codes from ContentApi and converts each entry to a
 * domain HotelDistance. API failures pass through unchanged, while any exception thrown during
 * conversion becomes an InternalException with MAPPING_ERROR.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.HotelDistance
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelsDistanceRepository
import org.funktionale.either.Either

class HotelsDistanceRepositoryImpl(
    private val contentApi: ContentApi
) : HotelsDistanceRepository {
    override suspend fun getHotelsDistance(hotels: List<String>): Either<DomainException, List<HotelDistance>> {
        val response = contentApi.getHotelsDistance(hotels)
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> try {
                Either.right(response.r.hotels.map { it.toDomain() })
            } catch (e: Throwable) {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
            }
        }
    }
}
