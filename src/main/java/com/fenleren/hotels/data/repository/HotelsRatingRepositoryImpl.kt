/*
 * Requests ratings for several hotel codes from ContentApi and maps each returned entry to a
 * domain HotelRating. The API's own Left is forwarded as it is. A throwable raised while mapping
 * is wrapped as MAPPING_ERROR.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.HotelRating
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelsRatingRepository
import org.funktionale.either.Either

class HotelsRatingRepositoryImpl(
    private val contentApi: ContentApi
) : HotelsRatingRepository {
    override suspend fun getHotelsRating(hotels: List<String>): Either<DomainException, List<HotelRating>> {
        val response = contentApi.getHotelsRating(hotels)
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> try {
                // A single bad entry fails the entire call instead of being skipped.
                Either.right(response.r.hotels.map { it.toDomain() })
            } catch (e: Throwable) {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
            }
        }
    }
}
