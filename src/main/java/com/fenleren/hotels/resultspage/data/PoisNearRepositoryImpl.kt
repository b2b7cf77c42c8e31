/*
 * Fetches points of interest near the given hotels from the Zimba API and converts each one to a
 * domain PoiNear. API failures are returned as the left side of an Either.
 */
package com.fenleren.hotels.resultspage.data

import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.resultspage.domain.PoiNear
import com.fenleren.hotels.resultspage.domain.PoisNearRepository

import org.funktionale.either.Either

class PoisNearRepositoryImpl(
    private val zimbaApi: ZimbaApi
) : PoisNearRepository {
    override suspend fun getPoisNear(hotelCodes: List<String>): Either<DomainException, List<PoiNear>> {
        return zimbaApi.getPoisNear(hotelCodes)
            .right()
            .flatMap { response ->
                try {
                    // If any single element fails to convert, the whole list is dropped and a
                    // mapping error is returned, never a partial result.
                    val poisNearList = response.pois.map { it.toDomain() }
                    Either.right(poisNearList)
                } catch (e: Throwable) {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }
    }
}
