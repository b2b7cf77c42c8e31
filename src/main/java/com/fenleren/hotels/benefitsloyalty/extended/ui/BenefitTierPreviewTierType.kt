/*
 * Accepts each tier type and ignores it without doing anything.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import com.fenleren.hotels.common.domain.TierType

private class BenefitTierPreviewTierType : (TierType) -> Unit {
    override fun invoke(tier: TierType) = Unit
}
