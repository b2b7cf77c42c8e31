/*
 * Each function builds its item object from the arguments and runs that object's invoke inside
 * with, so invoke sees both the item and the calling LazyItemScope as receivers. Models and
 * callbacks pass straight through, except the featured item's callback, which is adapted.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardModel
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq

// The benefits sheet's list items, each drawn by its item class.

@Composable
internal fun LazyItemScope.benefitsSmallCardsItem(items: List<List<BenefitCardModel>>, index: Int) =
    with(BenefitsSmallCardsItem(items)) { invoke(index) }

@Composable
internal fun LazyItemScope.benefitsSecondMediumCardItem(model: BenefitCardModel) =
    with(BenefitsCardItem(model)) { invoke() }

@Composable
internal fun LazyItemScope.benefitsEarnRedeemItem(earnRedeemInfo: BenefitsEarnRedeem, onLinkClick: (String) -> Unit) =
    with(BenefitsEarnRedeemItem(earnRedeemInfo, onLinkClick)) { invoke() }

@Composable
internal fun LazyItemScope.benefitsDayOneItem(info: BenefitsDayOne) =
    with(BenefitsDayOneItem(info)) { invoke() }

/**
 * TopTierBenefitsItem hands back a nullable tier; a null tier is dropped here, so
 * openFeaturedBenefits only ever receives a real TierType.
 */
@Composable
internal fun LazyItemScope.benefitsFeaturedItem(
    listFeaturedBenefits: List<TierBenefitsExtended>,
    openFeaturedBenefits: (TierType) -> Unit,
) = with(TopTierBenefitsItem(listFeaturedBenefits) { tier -> tier?.let(openFeaturedBenefits) }) { invoke() }

/**
 * seeMoreTapped goes to the item unchanged; this function never calls it itself.
 */
@Composable
internal fun LazyItemScope.benefitsFaqItem(info: RewardsFaq, seeMoreTapped: () -> Unit) =
    with(BenefitsFaqItem(info, seeMoreTapped)) { invoke() }
