/*
 * Resolves loyalty languages for the domain layer from a cache, falling back to the content API
 * when the cache has nothing. Both lookups share one reload path: fetch the list, map each entry
 * to LoyaltyLanguage, replace the cache contents, then answer from that data. Mapping failures
 * become Either.Left values instead of thrown exceptions.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.LanguageRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.functional.toNonNull
import org.funktionale.either.Either

class LanguageRepositoryImpl(
    private val contentApi: ContentApi,
    private val loyaltyLanguageCache: Cache<LoyaltyLanguage>
) : LanguageRepository {

    override suspend fun getLanguage(languageCode: String): Either<DomainException, LoyaltyLanguage> {
        // Used only in the last step, when no language is left after the reload.
        val problem: InternalProblem = InternalProblem.LANGUAGE_NOT_FOUND
        // A cached entry is served directly; otherwise all languages are reloaded and cached first.
        loyaltyLanguageCache.get(languageCode)?.let { return Either.right(it) }
        return contentApi.getLanguages()
            .inlineFlatMap { response ->
                try {
                    // Any Throwable while building one LoyaltyLanguage discards the whole list as
                    // a MAPPING_ERROR Left, so nothing is saved to the cache.
                    Either.right(response.languages.map { LoyaltyLanguage(it) })
                } catch (e: Throwable) {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }
            .inlineFlatMap { loyaltyLanguages ->
                loyaltyLanguageCache.clearAndSaveAll(loyaltyLanguages)
                Either.Right(loyaltyLanguages)
            }
            .inlineFlatMap {
                // The lookup reads the cache refilled just above, so it must run after
                // clearAndSaveAll; a code missing from the API list can come back null and goes to
                // toNonNull with the LANGUAGE_NOT_FOUND builder.
                Either.Right(loyaltyLanguageCache.get(languageCode))
            }
            .toNonNull { InternalException(problem = problem) }
    }

    override suspend fun getLanguages(): Either<DomainException, List<LoyaltyLanguage>> {
        val problem: InternalProblem = InternalProblem.LANGUAGE_NOT_FOUND
        // A failing cache read returns an UNKNOWN_ERROR Left at once without calling the API,
        // while an empty list leads to a reload.
        val cached: Either<DomainException, List<LoyaltyLanguage>> = try {
            Either.right(loyaltyLanguageCache.getAll())
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
        when (cached) {
            is Either.Left -> return Either.Left(cached.l)
            is Either.Right -> if (cached.r.isNotEmpty()) return cached
        }
        // Cache is empty: load from the API and refill it.
        return contentApi.getLanguages()
            .inlineFlatMap { response ->
                try {
                    Either.right(response.languages.map { LoyaltyLanguage(it) })
                } catch (e: Throwable) {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }
            .inlineFlatMap { langs ->
                loyaltyLanguageCache.clearAndSaveAll(langs)
                Either.Right(langs)
            }
            .toNonNull { InternalException(problem = problem) }
    }

    override fun removeLoyaltyLanguages() {
        // If this leaves the cache empty, the next getLanguages call reloads from the API.
        loyaltyLanguageCache.removeAll()
    }
}
