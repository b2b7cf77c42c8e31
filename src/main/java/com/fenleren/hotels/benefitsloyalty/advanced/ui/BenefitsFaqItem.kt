/*
 * Wraps a RewardsFaq as a lazy-list item drawn by BenefitsRewardsFaqComponent. openSeeMoreFaq is
 * handed on unchanged, so the component decides when it fires.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.benefitsloyalty.ui.BenefitsRewardsFaqComponent
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq

internal class BenefitsFaqItem(
    private val faq: RewardsFaq,
    private val openSeeMoreFaq: () -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() = BenefitsRewardsFaqComponent(faq, openSeeMoreFaq)
}
