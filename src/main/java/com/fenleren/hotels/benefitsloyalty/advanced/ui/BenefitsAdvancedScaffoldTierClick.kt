/*
 * Adapts an action callback into a tier click handler that wraps the clicked TierType in an
 * OpenTierBenefits action and forwards it.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsAction
import com.fenleren.hotels.common.domain.TierType

private class BenefitsAdvancedScaffoldTierClick(
    private val onAction: (HighlightedBenefitsAction) -> Unit,
) : (TierType) -> Unit {
    override fun invoke(tierType: TierType) {
        onAction(HighlightedBenefitsAction.OpenTierBenefits(tierType))
    }
}
