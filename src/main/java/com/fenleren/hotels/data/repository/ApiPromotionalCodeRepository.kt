/*
 * Wraps the availability API's special-rates code checks for the promotional code domain. The
 * detail check maps a successful response to the domain promocode and passes a failure through as
 * the left value. The plain check returns the API result unchanged.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.toDomain
import com.fenleren.hotels.discovery.promocode.domain.DiscoveryPromocode
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PromotionalCodeRepository
import org.funktionale.either.Either

class ApiPromotionalCodeRepository(
    private val availabilityApi: AvailabilityApi
) : PromotionalCodeRepository {
    override suspend fun validatePromotionalCodeDetail(searchType: String, code: String): Either<DomainException, DiscoveryPromocode> {
        val projection = availabilityApi.validateSpecialRatesCodeDetail(searchType, code).right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> Either.Right(either.r.toDomain())
        }
    }

    override suspend fun validatePromotionalCode(
        searchType: String?,
        code: String?,
        hotelCode: String?
    ): Either<DomainException, Unit> {
        return availabilityApi.validateSpecialRatesCode(searchType, code, hotelCode)
    }

}
