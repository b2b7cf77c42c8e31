/*
 * Declares the suspending reads behind the benefits and rewards content. Every method returns
 * Either, with a DomainException on the Left for a failure and the loaded module or list on the
 * Right.
 */
package com.fenleren.hotels.profile.myaccount.domain.repository

import com.fenleren.hotels.benefitsloyalty.domain.BenefitsCardsModule
import com.fenleren.hotels.benefitsloyalty.domain.JoinModule
import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq
import com.fenleren.hotels.profile.myaccount.domain.model.TierBenefit
import org.funktionale.either.Either

interface BenefitRepository {

    suspend fun getBeneditsCards(): Either<DomainException, BenefitsCardsModule>

    /**
     * Unlike the cards, join and day-one reads, this Right may carry null, which is a success with
     * no content that callers must tell apart from a Left failure.
     */
    suspend fun getBenefitsHowItWorks(): Either<DomainException, BenefitsEarnRedeem?>

    suspend fun getRewardsFaq(): Either<DomainException, RewardsFaq?>

    suspend fun getTierBenefits(): Either<DomainException, List<TierBenefit>>

    suspend fun getTierBenefitsExtended(): Either<DomainException, List<TierBenefitsExtended>>

    /**
     * Returns the same element type as getTierBenefitsExtended.
     */
    suspend fun getFeaturedTierBenefits(): Either<DomainException, List<TierBenefitsExtended>>

    suspend fun getBenefitsCarousel(): Either<DomainException, BenefitsCarousel?>

    suspend fun getBenefitsJoinModule(): Either<DomainException, JoinModule>

    suspend fun getBenefitsDayOne(): Either<DomainException, BenefitsDayOne>

}
