/*
 * Returns the exclusive line for one program type, using the cache when it is loaded and otherwise
 * fetching every line from the content API. A fetch maps the response to domain objects, replaces
 * the whole cache with the result and then picks the entry whose id equals the type's name. API
 * failures pass through unchanged as Left, while exceptions thrown during mapping or lookup become
 * an InternalException with MAPPING_ERROR.
 */
package com.fenleren.hotels.exclusive_line.data

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineRepository

import org.funktionale.either.Either

class ExclusiveLineRepositoryImpl(
    private val contentApi: ContentApi,
    private val cache: Cache<ExclusiveLine>,
) : ExclusiveLineRepository {
    override suspend fun getExclusiveLine(type: ProgramType): Either<DomainException, ExclusiveLine?> {
        // Cached entries are only used once the cache has been loaded
        val cached = cache.get(type.name).takeIf { cache.isLoaded }
        // A missing key also falls through, so a loaded cache without this type still triggers a
        // full refetch.
        if (cached != null) return Either.right(cached)

        val lines: Either<DomainException, List<ExclusiveLine>> = when (val response = contentApi.getExclusiveLine()) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching { Either.right<DomainException, List<ExclusiveLine>>(response.r.toDomain()) }
                .getOrElse {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
        }

        val saved: Either<DomainException, List<ExclusiveLine>> = when (lines) {
            is Either.Left -> Either.Left(lines.l)
            is Either.Right -> {
                // Clearing first drops lines that are absent from the new response, so the cache
                // mirrors the latest fetch.
                cache.clearAndSaveAll(lines.r)
                Either.Right(lines.r)
            }
        }

        return when (saved) {
            is Either.Left -> Either.Left(saved.l)
            is Either.Right -> runCatching {
                // No matching id gives Right(null), not an error.
                Either.right<DomainException, ExclusiveLine?>(
                    saved.r.find { exclusiveLine -> exclusiveLine.id == type.name }
                )
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
    }

    /**
     * Only the cache is emptied; the API is not contacted.
     */
    override fun removeExclusiveLine() = cache.removeAll()
}
