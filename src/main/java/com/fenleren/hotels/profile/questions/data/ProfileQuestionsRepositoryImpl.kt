/*
 * Loads profile questions and profile cards from remote APIs and turns them into domain
 * ProfileProperty lists wrapped in Either. Question lookups go straight to the loyalty API with no
 * caching. Profile cards merge the content catalog, the loyalty profile catalog and destination
 * cities, and the result is kept in an injected cache that getCardsProfile reads first and
 * clearCache empties.
 */
package com.fenleren.hotels.profile.questions.data

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.dto.DestinationsCityDTO
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.dto.ProfilePropertyDTO
import com.fenleren.hotels.data.api.loyalty.request.ProfileQuestionsRequest
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsRepository

import org.funktionale.either.Either

class ProfileQuestionsRepositoryImpl(
    private val contentApi: ContentApi,
    private val loyaltyApi: LoyaltyApi,
    private val zimbaApi: ZimbaApi,
    private val cache: Cache<ProfileProperty>
): ProfileQuestionsRepository {

    override suspend fun getQuestionsB2C(): Either<DomainException, List<ProfileProperty>> {
        return loyaltyApi.getProfileCatalogB2C().inlineFlatMap { response ->
            Either.Right(response.profileProperties.mapNotNull(ProfilePropertyDTO::toDomain))
        }
    }

    override suspend fun getQuestionsB2B(
        authentication: String,
        memberType: MemberType,
    ): Either<DomainException, List<ProfileProperty>> {
        // The member type reaches the endpoint as memberType.value.
        return loyaltyApi.getB2BProfileProperties(authentication, memberType.value)
            .inlineFlatMap { response -> Either.Right(response.profileProperties
                .mapNotNull(ProfilePropertyDTO::toDomain)) }
    }

    override suspend fun updateAnswers(
        authentication: String,
        answers: List<ProfileQuestionAnswer>
    ): Either<DomainException, Unit> {
        // The API's Either is returned unchanged.
        return loyaltyApi.updateProfileQuestions(
            authentication,
            ProfileQuestionsRequest(
                answers
            )
        )
    }

    override suspend fun getCardsProfile(): Either<DomainException, List<ProfileProperty>>{

        // Serve cached cards when available; otherwise load and refill the cache
        if(cache.isLoaded)
        {
            return Either.right(cache.getAll())
        }

        // The content and loyalty calls are chained, so if either fails the call ends with that
        // error and the cache is left untouched.
        return contentApi.getCatalogProfileCards().inlineFlatMap { catalogProfileCardsResponse  ->
            loyaltyApi.getProfileCatalog().inlineFlatMap { profileCatalogResponse ->
                val cities: List<DestinationsCityDTO> = zimbaApi.getDestinationsCities().getOrNull()?.cities ?: listOf()
                val profileProperties: List<ProfileProperty> = catalogProfileCardsResponse.toDomain(profileCatalogResponse, cities)
                // The cache contents are replaced only after every earlier step has succeeded.
                cache.clearAndSaveAll(profileProperties)
                Either.Right(profileProperties)
            }
        }
    }

    override fun clearCache() {
        cache.removeAll()
    }
}
