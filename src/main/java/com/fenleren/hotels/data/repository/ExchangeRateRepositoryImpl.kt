package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.toDomain
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.cacheWith
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import kotlin.Unit
import org.funktionale.either.Either

class ExchangeRateRepositoryImpl constructor(
    private val availabilityApi: AvailabilityApi,
    private val exchangeRateCache: Cache<GenericCacheable<List<ExchangeRate>>>,
) : ExchangeRateRepository {
    override suspend fun getExchangeRates(
        currencyCode: String,
    ): Either<DomainException, List<ExchangeRate>> {
        // A cached list for this currency code is returned without calling the API. Only a successful response is mapped and saved to the cache, so a failed call
        // is retried next time.
        val err = exchangeRateCache.get(currencyCode)?.value?.let { Either.right(it) } ?: availabilityApi.getExchangeRates(
            currencyCode
        ).right().map { exchangeRateResponseDto -> exchangeRateResponseDto.exchangeRates.map { it.toDomain() } }
            .right().map { dp ->
                exchangeRateCache.save(currencyCode.cacheWith(dp))
                dp
            }
        // A failed lookup yields an empty list instead of an error
        return when (err) {
            is Either.Left -> {
                Either.right(emptyList<ExchangeRate>())
            }
            is Either.Right -> {
                Either.right(err.r)
            }
        }
    }

    /**
     * Clears cached rates for every currency code. Any exception is returned as UNKNOWN_ERROR.
     */
    override fun removeExchangeRates(): Either<DomainException, Unit> {
        return try {
            exchangeRateCache.removeAll()
            Either.right(Unit)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }
}
