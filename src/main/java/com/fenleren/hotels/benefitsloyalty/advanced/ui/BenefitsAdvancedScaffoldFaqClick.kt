/*
 * Adapts an action callback into a no-argument click handler that sends OpenSeeMoreFaqs on every
 * click.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsAction

private class BenefitsAdvancedScaffoldFaqClick(
    private val onAction: (HighlightedBenefitsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(HighlightedBenefitsAction.OpenSeeMoreFaqs)
    }
}
