/*
 * Holds the immutable state of the logged-in benefits screen, where each section stays null or
 * empty until loaded, and splits the card module into medium cards and rows of small cards.
 */
package com.fenleren.hotels.benefitsloyalty.logged_in.ui

import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.benefitsloyalty.logged_in.domain.BenefitsLoggedIn
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardsModuleModel
import com.fenleren.hotels.compose.components.DisplayCardConfig
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq

data class BenefitsLoggedState(
    val cards: BenefitCardsModuleModel? = null,
    val benefitsLogged: BenefitsLoggedIn? = null,
    val listFeaturedBenefits: List<TierBenefitsExtended> = listOf(),
    val earnRedeem: BenefitsEarnRedeem? = null,
    val rewardsFaq: RewardsFaq? = null,
    val loading: Boolean = false,
    val error: DomainException? = null,
) {
    /**
     * Returns an empty list when the card module or its card list is null.
     */
    fun getMediumCards() = cards?.cards?.filter { it.size == DisplayCardConfig.Size.MEDIUM } ?: listOf()

    /**
     * Small cards are grouped in pairs, so five small cards give chunks of 2, 2 and 1.
     */
    fun getSmallCards() =
        cards?.cards?.filter { it.size == DisplayCardConfig.Size.SMALL }?.chunked(2) ?: listOf()

}
