/*
 * Turns content API responses for the loyalty benefits screens into domain models, each wrapped in
 * an Either with a DomainException on the left. Every method calls one ContentApi endpoint and
 * works on the right projection of the result, so a failure from the API passes through untouched
 * and only a successful response is mapped. The three list methods turn any exception thrown
 * during mapping into a MAPPING_ERROR. The day-one method adds a display filter before mapping.
 */
package com.fenleren.hotels.profile.myaccount.data.tierBenefits

import com.fenleren.hotels.benefitsloyalty.domain.BenefitsCardsModule
import com.fenleren.hotels.benefitsloyalty.domain.JoinModule
import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq
import com.fenleren.hotels.profile.myaccount.domain.model.TierBenefit
import com.fenleren.hotels.profile.myaccount.domain.repository.BenefitRepository
import org.funktionale.either.Either
import org.funktionale.either.flatMap

class BenefitRepositoryImpl(

    private val contentApi: ContentApi,

    ) : BenefitRepository {
    /**
     * Each DTO in tierBenefits is mapped in order. If one element fails, the whole result becomes
     * a single Left, so no partial list is returned.
     */
    override suspend fun getTierBenefits(): Either<DomainException, List<TierBenefit>> =
        contentApi.getTierBenefits().right().flatMap {
            try {
                Either.right(it.tierBenefits.map { dto -> dto.toDomain() })
            } catch (throwable: Throwable) {
                Either.left(
                    InternalException(
                        cause = throwable, problem = InternalProblem.MAPPING_ERROR
                    )
                )
            }
        }

    /**
     * Same pattern as getTierBenefits but reads the tiers field. An empty tiers list gives a Right
     * holding an empty list.
     */
    override suspend fun getTierBenefitsExtended(): Either<DomainException, List<TierBenefitsExtended>> =
        contentApi.getTierBenefitsExtended().right().flatMap {
            try {
                Either.right(it.tiers.map { dto -> dto.toDomain() })
            } catch (throwable: Throwable) {
                Either.left(
                    InternalException(
                        cause = throwable, problem = InternalProblem.MAPPING_ERROR
                    )
                )
            }
        }

    /**
     * Differs from getTierBenefitsExtended only in the endpoint it calls.
     */
    override suspend fun getFeaturedTierBenefits(): Either<DomainException, List<TierBenefitsExtended>> =
        contentApi.getFeaturedTierBenefits().right().flatMap {
            try {
                Either.right(it.tiers.map { dto -> dto.toDomain() })
            } catch (throwable: Throwable) {
                Either.left(
                    InternalException(
                        cause = throwable, problem = InternalProblem.MAPPING_ERROR
                    )
                )
            }
        }

    override suspend fun getBenefitsJoinModule(): Either<DomainException, JoinModule> =
        contentApi.getJoinModule().right().map {
            it.joinModule.toDomain()
        }

    override suspend fun getBeneditsCards(): Either<DomainException, BenefitsCardsModule> =
        contentApi.getBenefitsCards().right().map {
            it.toDomain()
        }

    override suspend fun getBenefitsDayOne(): Either<DomainException, BenefitsDayOne> {
        val response = contentApi.getBenefitsDayOne()
        // Built before the check and used as the Left value when the response is not marked for
        // the app, so callers get EITHER_FILTER instead of a mapped model.
        val filterException = InternalException(problem = InternalProblem.EITHER_FILTER)
        // Only day-one benefits flagged for display in the app are passed on
        return response.right().flatMap {
            if (it.dayOneBenefits.displayIn.app) Either.Right(it) else Either.left(filterException)
        }
            .right().map {
                it.toDomain()
            }
    }

    override suspend fun getRewardsFaq(): Either<DomainException, RewardsFaq?> =
        contentApi.getRewardsFaq().right().map {
            it.toDomain()
        }

    override suspend fun getBenefitsHowItWorks(): Either<DomainException, BenefitsEarnRedeem?> =
        contentApi.getBannerRewards().right().map {
            it.toDomain()
        }

    override suspend fun getBenefitsCarousel(): Either<DomainException, BenefitsCarousel?> =
        contentApi.getBenefitsCarousel().right().map { it.toDomain() }
}
