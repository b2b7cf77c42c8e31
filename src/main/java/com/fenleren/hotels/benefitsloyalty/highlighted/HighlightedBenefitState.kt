/*
 * Holds the screen state for the highlighted benefits view. Every field has a default, so
 * HighlightedBenefitState() is a valid starting value: all content modules are null, the featured
 * list is empty, loading is false, there is no error and the user is not logged in.
 */
package com.fenleren.hotels.benefitsloyalty.highlighted

import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardsModuleModel
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitsJoinModel
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.player.LanguagesConfiguration
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq

/**
 * As a data class it can be changed through copy(...), which keeps every field not named. Equality
 * compares all eleven properties.
 */
data class HighlightedBenefitState(
    val joinModule: BenefitsJoinModel? = null,
    val cards: BenefitCardsModuleModel? = null,
    val listFeaturedBenefits: List<TierBenefitsExtended> = emptyList(),
    val earnRedeem: BenefitsEarnRedeem? = null,
    val benefitsDayOne: BenefitsDayOne? = null,
    val rewardsFaq: RewardsFaq? = null,
    val benefitsCarousel: BenefitsCarousel? = null,
    val languagesConfiguration: LanguagesConfiguration? = null,
    val loading: Boolean = false,
    val error: DomainException? = null,
    val isUserLogged: Boolean = false
)
