/*
 * Serves the business profile questions from a cache when it holds a non-empty list, else fetches
 * them from the loyalty API. A successful fetch is mapped to domain properties, cached and
 * returned; a failure returns its error uncached.
 */
package com.fenleren.hotels.profile.professional_details.data

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.set
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetailsRepository
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import org.funktionale.either.Either

/**
 * The key does not include the member type, so a cached list is returned whatever member type is
 * asked for.
 */
private const val B2B_QUESTIONS_KEY = "b2b"

class ProfessionalDetailsRepositoryImpl(
    private val loyaltyApi: LoyaltyApi,
    private val questionsCache: Cache<GenericCacheable<List<ProfileProperty>>>
) : ProfessionalDetailsRepository {
    override suspend fun getProfessionalInformationQuestions(
        authentication: String,
        memberType: MemberType
    ): Either<DomainException, List<ProfileProperty>> {
        // An empty cached list counts as a miss and is fetched again
        questionsCache[B2B_QUESTIONS_KEY]?.value?.takeIf { it.isNotEmpty() }?.run {
            return Either.Right(this)
        }
        val projection = loyaltyApi.getB2BProfileProperties(authentication, memberType.value).right()
        return when (val response = projection.e) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> {
                // Entries whose conversion yields null are dropped, so the result may be shorter
                // than the response.
                val properties = response.r.profileProperties.mapNotNull { it.toDomain() }
                questionsCache[B2B_QUESTIONS_KEY] = properties
                Either.Right(properties)
            }
        }
    }
}
