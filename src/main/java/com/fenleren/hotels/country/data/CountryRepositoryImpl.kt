/*
 * Supplies country lists and a country's states to the domain layer, turning content and loyalty
 * API responses into domain models inside Either results. The full country list comes from a cache
 * once it reports loaded, and from the content API otherwise. A country's states are cached under
 * its country code. Sign-up countries are never cached, and they are retried once with a fixed
 * locale on a loyalty server error. Mapping exceptions in the country paths become an
 * InternalException with MAPPING_ERROR instead of escaping.
 */
package com.fenleren.hotels.country.data

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.set
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class CountryRepositoryImpl(
    private val contentApi: ContentApi,
    private val loyaltyApi: LoyaltyApi,
    private val cache: Cache<Country>,
    private val statesCache: Cache<GenericCacheable<List<CountryState>>>
) : CountryRepository {
    /**
     * Returns the cached countries without a network call whenever the cache reports it is loaded.
     */
    override suspend fun getCountries(): Either<DomainException, List<Country>> {
        if (cache.isLoaded) {
            return Either.right(cache.getAll())
        }
        return contentApi.getCountries()
            .right()
            .inlineFlatMap { response ->
                runCatching {
                    Either.right<DomainException, List<Country>>(response.countries.map { it.toDomain() })
                }.getOrElse {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
            }
            .right()
            .inlineFlatMap {
                // Runs only on the success side, so a failed fetch or mapping leaves the earlier
                // cache contents untouched.
                cache.clearAndSaveAll(it)
                Either.Right(it)
            }
    }

    override suspend fun getJoinCountries(memberType: MemberType): Either<DomainException, List<Country>> {
        return loyaltyApi.getSignUpCountries("", memberType.value)
            .right()
            .inlineFlatMap { response ->
                runCatching {
                    Either.right<DomainException, List<Country>>(response.countries.mapNotNull { it.toDomain() })
                }.getOrElse {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
            }
            .left()
            .inlineFlatMap { exception ->
                // Falls back to a fixed locale when the loyalty server fails
                if (exception.isApiProblem(ApiProblem.LOYALTY_SERVER_ERROR)) {
                    // The retry maps with the same rules as the first attempt. Its result, success
                    // or failure, is returned as it is, with no further retry.
                    loyaltyApi.getSignUpCountries("app-en-us", memberType.value)
                        .right()
                        .inlineFlatMap { response ->
                            runCatching {
                                Either.right<DomainException, List<Country>>(response.countries.mapNotNull { it.toDomain() })
                            }.getOrElse {
                                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                            }
                        }
                } else {
                    // Any other error, including a MAPPING_ERROR from the first attempt, passes
                    // through unchanged.
                    Either.left(exception)
                }
            }
    }

    override suspend fun getCountryStates(countryCode: String): Either<DomainException, List<CountryState>> {
        // A cached entry for the code is returned directly. On a miss the states are fetched,
        // mapped and stored under countryCode before they are returned.
        return statesCache.get(countryCode)?.value?.let { Either.right<DomainException, List<CountryState>>(it) }
            ?: loyaltyApi.getCountryStates(countryCode).right().inlineFlatMap { response ->
                Either.Right(response.states.map { it.toDomain() })
            }.right().inlineFlatMap {
                statesCache.set(countryCode, it)
                Either.Right(it)
            }
    }

    /**
     * Clears the country cache that getCountries reads from.
     */
    override fun removeCountries() {
        cache.removeAll()
    }
}
