/*
 * Supplies social menus from a local cache first, and from the content API when the cache holds
 * none. Results are Either values: a failed cache read becomes UNKNOWN_ERROR and a failed DTO
 * mapping becomes MAPPING_ERROR. A fetched list is written to the cache before it is returned, and
 * removeSocialMenu empties that same cache.
 */
package com.fenleren.hotels.more.socialmenu.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.functional.toNonNull
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu
import com.fenleren.hotels.more.socialmenu.domain.SocialMenuRepository

import org.funktionale.either.Either

class SocialMenuRepositoryImpl(
    private val contentApi: ContentApi,
    private val socialMenuCache: Cache<SocialMenu>
) : SocialMenuRepository {

    override suspend fun getSocialMenus(): Either<DomainException, List<SocialMenu>> {
        val cache = socialMenuCache
        val problem = InternalProblem.SOCIAL_MENU_NOT_FOUND

        // Cached menus are served as long as the cache is not empty
        val cached: Either<DomainException, List<SocialMenu>> = runCatching {
            // Any exception thrown by the cache read is caught and becomes a Left, so the API is
            // not called.
            Either.right<DomainException, List<SocialMenu>>(cache.getAll())
        }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }
        // A Left here ends the call at once and carries the cache error out unchanged.
        val cachedMenus = when (cached) {
            is Either.Left -> return Either.Left(cached.l)
            is Either.Right -> cached.r
        }
        // An empty list counts as a miss, so a fetch that returns no menus leads to another API
        // call each time.
        if (cachedMenus.isNotEmpty()) {
            return cached
        }

        // Otherwise the menus are fetched, mapped and stored in the cache
        return contentApi.getSocialMenus()
            .inlineFlatMap { response ->
                runCatching {
                    // A single DTO that fails to map fails the whole list, and nothing is cached.
                    Either.right<DomainException, List<SocialMenu>>(response.menus.map { dto -> dto.toDomain() })
                }.getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
            }
            .inlineFlatMap { menus ->
                cache.clearAndSaveAll(menus)
                // The fresh list is saved before it is returned, so later calls are served from
                // the cache.
                Either.Right(menus)
            }
            .toNonNull { InternalException(problem = problem) }
    }

    /**
     * After this, the next getSocialMenus call goes to the API.
     */
    override fun removeSocialMenu() {
        socialMenuCache.removeAll()
    }
}
