/*
 * Serves the app language list from a cache and falls back to the content API when the cache is
 * not loaded. A successful response is mapped to domain objects, saved into the cache and
 * returned. An API error is passed through unchanged. An exception while mapping becomes an
 * InternalException with MAPPING_ERROR.
 */
package com.fenleren.hotels.language.data

import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.language.domain.AppLanguageRepository
import org.funktionale.either.Either

class AppLanguageRepositoryImpl(
    private val contentApi: ContentApi,
    private val cache: Cache<AppLanguage>
) : AppLanguageRepository {

    override suspend fun getAppLanguages(): Either<DomainException, List<AppLanguage>> {

        with(cache) {
            // When the cache is loaded, its contents are returned and no API call is made.
            if (isLoaded) {
                return Either.right(getAll())
            }

            // Only a failure while mapping the response becomes a mapping error
            val result: Either<DomainException, List<AppLanguage>> =
                when (val response = contentApi.getAppLanguages()) {
                    is Either.Left -> Either.Left(response.l)
                    is Either.Right -> runCatching {
                        Either.right<DomainException, List<AppLanguage>>(
                            response.r.languages.map { x -> x.toDomain() }
                        )
                    }.getOrElse {
                        Either.left(InternalException(cause = it, problem = InternalProblem.MAPPING_ERROR))
                    }
                }

            return when (result) {
                is Either.Right -> {
                    // This runs only on success, so an API or mapping failure leaves the cache as
                    // it was.
                    clearAndSaveAll(result.r)
                    Either.Right(result.r)
                }
                is Either.Left -> Either.Left(result.l)
            }
        }
    }

    override fun removeAppLanguages() {
        cache.removeAll()
    }
}
