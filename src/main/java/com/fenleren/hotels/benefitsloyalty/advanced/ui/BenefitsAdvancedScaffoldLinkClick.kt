/*
 * Adapts an action callback into a string click handler that wraps each clicked link in an
 * OpenLink action and forwards it.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsAction

private class BenefitsAdvancedScaffoldLinkClick(
    private val onAction: (HighlightedBenefitsAction) -> Unit,
) : (String) -> Unit {
    override fun invoke(link: String) {
        onAction(HighlightedBenefitsAction.OpenLink(link))
    }
}
