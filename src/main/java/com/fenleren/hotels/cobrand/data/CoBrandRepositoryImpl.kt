/*
 * Serves co-brand images from a cache that keeps them all under one key, filling it on demand from
 * the content API. Each getter first calls saveToCache, then reads that same cache entry. A failed
 * request or mapping leaves the cache unchanged, so the getters then return only images cached
 * earlier.
 */
package com.fenleren.hotels.cobrand.data

import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.cobrand.domain.CoBrandRepository
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.CoBrandImagesResponse
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.set
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

internal class CoBrandRepositoryImpl(
    private val contentApi: ContentApi,
    private val coBrandImagesCache: Cache<GenericCacheable<List<CoBrandImages>>>,
) : CoBrandRepository {

    override suspend fun getCoBrandImages(coBrandCodes: List<String>): List<CoBrandImages> {
        saveToCache(coBrandCodes)
        // Returns every cached image, including ones not requested, or an empty list when nothing
        // is cached.
        return coBrandImagesCache[CACHED_COBRAND_IMAGES_KEY]?.value.orEmpty()
    }

    override suspend fun getCoBrandImages(coBrandCode: String): CoBrandImages? {
        saveToCache(listOf(coBrandCode))
        // Returns null when the code was neither cached nor returned by the API.
        return coBrandImagesCache[CACHED_COBRAND_IMAGES_KEY]?.value?.firstOrNull {
            it.coBrand == coBrandCode
        }
    }

    // Fetches only the co-brands that are not cached yet and appends them to the cached list.
    private suspend fun saveToCache(coBrandCodes: List<String>) {
        // Codes are gathered from every cache entry, not only the shared key.
        val cachedCoBrandCodes = coBrandImagesCache.getAll().flatMap { it.value }.map { it.coBrand }
        val coBrandCodesToCall = coBrandCodes.filter { cachedCoBrandCodes.contains(it) == false }
        if (coBrandCodesToCall.isNotEmpty()) {
            // Codes are sent comma-joined: requesting ["A","B"] with A already cached sends "B".
            contentApi.getCoBrandImages(coBrandCodesToCall.joinToString(","))
                .inlineFlatMap { response: CoBrandImagesResponse ->
                    runCatching {
                        // runCatching turns any exception thrown while mapping into a Left with
                        // MAPPING_ERROR.
                        Either.right<DomainException, List<CoBrandImages>>(response.images.map { it.toDomain() })
                    }.getOrElse { error ->
                        Either.left<DomainException, List<CoBrandImages>>(
                            InternalException(problem = InternalProblem.MAPPING_ERROR, cause = error)
                        )
                    }
                }
                .inlineFlatMap { images ->
                    val currentCache = coBrandImagesCache[CACHED_COBRAND_IMAGES_KEY]?.value ?: emptyList()
                    // New images are appended after existing ones, never replacing them.
                    coBrandImagesCache[CACHED_COBRAND_IMAGES_KEY] = currentCache + images
                    Either.Right<DomainException, List<CoBrandImages>>(images)
                }
        }
    }

    private companion object {
        const val CACHED_COBRAND_IMAGES_KEY = "0"
    }
}
