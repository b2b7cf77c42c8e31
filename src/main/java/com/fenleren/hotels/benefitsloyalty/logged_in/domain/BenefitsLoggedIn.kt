/*
 * Holds a logged-in member's loyalty data and derives tier progress, remaining counts and tier
 * flags from it.
 */
package com.fenleren.hotels.benefitsloyalty.logged_in.domain

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.nextTier.domain.TierInfo
import com.fenleren.hotels.profile.myaccount.view.model.TierStatus

data class BenefitsLoggedIn(
    val name: String,
    val tier: TierType,
    val currentNights: Int,
    val currentStays: Int,
    val totalNights: Int,
    val totalStays: Int,
    val crowd: Crowd?,
    val programType: ProgramType,
    val memberType: MemberType?,

    val tierInfo: TierInfo?,
    val tierStatus: TierStatus?

) {

    /**
     * Float ratio capped at 1, for example 5 of 20 nights gives 0.25 and 25 of 20 gives 1.
     */
    val progressNights get() = (currentNights.toFloat() / totalNights)
        .let { if (it >= 1.0f) 1f else it }

    val progressStays get() = (currentStays.toFloat() / totalStays)
        .let { if (it >= 1.0f) 1f else it }

    /**
     * Not capped, so it goes negative once current exceeds total, for example 25 of 20 gives -5.
     */
    val remainingNights get() = totalNights - currentNights
    val remainingStays get() = totalStays - currentStays

    /**
     * Only club or premium members with zero nights and zero stays count as new; VIP members never
     * do.
     */
    val isNewUser get() = (isClub || isPremium) && currentNights == 0 && currentStays == 0
    val isClub get() = with(TierType) { tier.isClubTier() }
    val isPremium get() = with(TierType) { tier.isPremiumTier() }
    val isVip get() = with(TierType) { tier.isVipTier() }
}
