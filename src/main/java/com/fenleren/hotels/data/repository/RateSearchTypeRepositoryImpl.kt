/*
 * Supplies rate search types and their names from a cache that is filled from the content API.
 * getRateSearchTypes reads the cache first, and fetchRateSearchTypes always refreshes it. Both
 * store each entry with its position in the API list so the order can be restored. getRateName
 * reads only the cache, and clearStoredRates empties it so the next read goes back to the API.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.dto.RateSearchTypeDTO
import com.fenleren.hotels.data.api.content.response.RateSearchTypesResponse
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.RateSearchTypeRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.functional.toNonNull
import org.funktionale.either.Either

class RateSearchTypeRepositoryImpl(
    private val contentApi: ContentApi,
    private val rateSearchTypeCache: Cache<RateSearchTypeCacheable>
) : RateSearchTypeRepository {

    // Uses the cached rate search types; only when the cache is empty are they loaded from the API and cached.
    override suspend fun getRateSearchTypes(): Either<DomainException, List<RateSearchType>> {
        // If reading the cache throws, the result is an UNKNOWN_ERROR and the API is not tried.
        return getStoredRates()
            .inlineFlatMap { rateSearchTypes ->
                if (rateSearchTypes.isNotEmpty()) {
                    Either.right(rateSearchTypes)
                } else {
                    // When the cache is empty, the fetched list is mapped and replaces the cache
                    // contents. It then goes through the same sorting as cached data.
                    getFromApi()
                        .inlineFlatMap { response ->
                            try {
                                // Exceptions thrown while mapping DTOs become a MAPPING_ERROR
                                // result instead of propagating.
                                val cacheableList = mapToCacheable(response.rateSearchTypes)
                                Either.right(cacheableList)
                            } catch (ex: Throwable) {
                                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = ex))
                            }
                        }
                        .inlineFlatMap { cacheableList ->
                            rateSearchTypeCache.clearAndSaveAll(cacheableList)
                            Either.right(cacheableList)
                        }
                        .toNonNull { InternalException(problem = InternalProblem.RATE_SEARCH_TYPE_NOT_FOUND) }
                }
            }
            .inlineFlatMap { rateSearchTypesList ->
                rateSearchTypesList
                    .sortedBy { it.position }
                    .map { RateSearchType.getById(it.key) }
                    .distinct()
                    .run {
                        // Entries are ordered by stored position and turned into RateSearchType
                        // values with getById. distinct keeps the first of any repeats, so keys at
                        // positions 0, 1 and 2 that map to X, Y, X give [X, Y].
                        Either.right(this)
                    }
            }
    }

    override fun getRateName(id: String): Either<DomainException, String> {
        // Looks only in the cache and never falls back to the API. A missing entry gives
        // RATE_SEARCH_TYPE_NOT_FOUND.
        return rateSearchTypeCache.get(id)?.name
            ?.let { Either.right<DomainException, String>(it) }
            ?: Either.left(InternalException(problem = InternalProblem.RATE_SEARCH_TYPE_NOT_FOUND))
    }

    override suspend fun fetchRateSearchTypes(): Either<DomainException, Unit> {
        // Calls the API whatever the cache holds. Only a successful response clears and refills
        // the cache.
        return getFromApi()
            .inlineFlatMap { response ->
                val cacheableList = mapToCacheable(response.rateSearchTypes)
                Either.right(cacheableList)
            }.inlineFlatMap {
                rateSearchTypeCache.clearAndSaveAll(it)
                Either.right(Unit)
            }
    }

    private fun getStoredRates(): Either<DomainException, List<RateSearchTypeCacheable>> {
        return try {
            Either.right(rateSearchTypeCache.getAll())
        } catch (ex: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = ex))
        }
    }

    private suspend fun getFromApi(): Either<DomainException, RateSearchTypesResponse> {
        return contentApi.getRateSearchTypes()
    }

    override fun clearStoredRates() {
        rateSearchTypeCache.removeAll()
    }

    /**
     * Position is the index in the API list, so the third DTO gets position 2, which
     * getRateSearchTypes sorts by.
     */
    private fun mapToCacheable(dtoList: List<RateSearchTypeDTO>) =
        dtoList.mapIndexed { i, it ->
            RateSearchTypeCacheable(
                key = it.id,
                name = it.name,
                position = i
            )
        }
}
