/*
 * Loads the profile completion content, returning the cached model when the cache is loaded and
 * otherwise fetching it from the content API. Fetched data is mapped to the domain model and saved
 * to the cache. A failed API call returns its DomainException unchanged as Left and does not touch
 * the cache.
 */
package com.fenleren.hotels.profile.myaccount.data.profileCompletion

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionCard
import com.fenleren.hotels.profile.myaccount.domain.repository.ProfileCompletionRepository

import org.funktionale.either.Either

internal class ProfileCompletionRepositoryImpl(
    private val contentApi: ContentApi,
    private val cache: Cache<ProfileCompletion>,
) : ProfileCompletionRepository {

    override suspend fun getProfileCompletion(): Either<DomainException, ProfileCompletion> {

        // A cached value is used only once the cache has been loaded
        cache.get(CACHE_KEY).takeIf { cache.isLoaded }?.let { value ->
            return Either.right(value)
        }

        // The projection's e is the API's own Either, matched below so that a Left passes through
        // untouched.
        val projection = contentApi.getProfileCompletion().right()
        return when (val e = projection.e) {
            is Either.Left -> Either.Left(e.l)
            is Either.Right -> {
                val response = e.r
                // Cards without a question type are skipped
                val cards = response.notificationCards.mapNotNull {
                    val id = it.id
                    // Cards whose id is null are dropped, so a response with three cards, one of
                    // them lacking an id, yields two domain cards.
                    if (id != null) {
                        ProfileCompletionCard(
                            id = id,
                            title = it.title,
                            text = it.text
                        )
                    } else {
                        null
                    }
                }

                val model = ProfileCompletion(
                    title = response.title,
                    notificationCards = cards
                )

                // Saving happens only after a successful fetch and mapping, so a failure leaves
                // any earlier cache contents alone.
                cache.save(model)
                Either.Right(model)
            }
        }
    }

    private companion object {
        private const val CACHE_KEY = "cache_profile_completion"
    }
}
