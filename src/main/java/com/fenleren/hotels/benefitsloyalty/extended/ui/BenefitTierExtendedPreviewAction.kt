/*
 * Accepts each action and does nothing with it.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

private class BenefitTierExtendedPreviewAction : (BenefitsExtendedAction) -> Unit {
    override fun invoke(action: BenefitsExtendedAction) = Unit
}
