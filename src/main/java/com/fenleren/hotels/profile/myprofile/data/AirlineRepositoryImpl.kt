/*
 * Serves airlines from a Cache, falling back to one LoyaltyApi call that returns every airline.
 * Both getters refill the same way: drop DTOs with a null airlineName, map the rest to Airline,
 * then clear the cache and save the whole list. A fetch therefore replaces earlier contents
 * instead of merging with them. API failures come back as Either.Left.
 */
package com.fenleren.hotels.profile.myprofile.data

import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.toNonNull
import com.fenleren.hotels.profile.myprofile.domain.AirlineRepository
import com.fenleren.hotels.profile.rewards_preference.domain.Airline

import org.funktionale.either.Either

class AirlineRepositoryImpl(
    private val loyaltyApi: LoyaltyApi,
    private val cache: Cache<Airline>
): AirlineRepository {


    /**
     * On a cache miss, refetches the full list, refills the cache and looks code up again. A code
     * missing from the response, or one whose DTO had no airlineName, ends as AIRLINE_NOT_FOUND,
     * while an API Left is passed through unchanged.
     */
    override suspend fun getAirline(code: String, authorization: String): Either<DomainException, Airline> {
        val problem = InternalProblem.AIRLINE_NOT_FOUND

        // Returning from inside let skips the network call entirely on a cache hit.
        cache.get(code)?.let { return Either.right(it) }

        // Only the mapping of a successful response is turned into a MAPPING_ERROR
        val fetched: Either<DomainException, List<Airline>> =
            when (val response = loyaltyApi.getAirlines(authorization)) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> runCatching<Either<DomainException, List<Airline>>> {
                    Either.right(
                        response.r.airlines
                            .filter { airlineDto ->
                                airlineDto.airlineName != null
                            }
                            .map { it.toDomain() }
                    )
                }.getOrElse {
                    // The caught Throwable is kept as cause, so the original mapping failure stays
                    // attached to the error.
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
            }

        val saved: Either<DomainException, List<Airline>> = when (fetched) {
            is Either.Left -> Either.Left(fetched.l)
            is Either.Right -> {
                // Runs only on success, so a failed fetch leaves the earlier cache contents in
                // place.
                cache.clearAndSaveAll(fetched.r)
                Either.Right(fetched.r)
            }
        }

        // Look the airline up again in the freshly filled cache
        val found: Either<DomainException, Airline?> = when (saved) {
            is Either.Left -> Either.Left(saved.l)
            is Either.Right -> Either.Right(cache.get(code))
        }

        // The lambda builds the AIRLINE_NOT_FOUND exception that toNonNull receives for the case
        // where the re-lookup yields null.
        return found.toNonNull {
            InternalException(problem = problem)
        }
    }

    override suspend fun getAirlines(authorization: String): Either<DomainException, List<Airline>> {
        // getAll runs even when the cache is not loaded; takeIf then discards its result.
        cache.getAll()
            .takeIf { cache.isLoaded }
            ?.let { return Either.right(it) }

        val fetched: Either<DomainException, List<Airline>> =
            when (val response = loyaltyApi.getAirlines(authorization)) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> Either.Right(
                    response.r.airlines
                        .filter { airlineDto ->
                            airlineDto.airlineName != null
                        }
                        .map { it.toDomain() }
                )
            }

        val saved: Either<DomainException, List<Airline>> = when (fetched) {
            is Either.Left -> Either.Left(fetched.l)
            is Either.Right -> {
                cache.clearAndSaveAll(fetched.r)
                Either.Right(fetched.r)
            }
        }

        // On failure return the error to the caller
        return when (saved) {
            is Either.Left -> Either.Left(saved.l)
            is Either.Right -> Either.right(saved.r)
        }
    }

    /**
     * Empties the whole airline cache rather than a single entry.
     */
    override fun removeAirline() {
        cache.removeAll()
    }
}
