package com.fenleren.hotels.benefitsloyalty.extended.ui

import com.fenleren.hotels.common.domain.TierType

/**
 * What the tier benefits screen sends to BenefitsExtendedViewModel.onAction.
 */
sealed class BenefitsExtendedAction {
    object GoBack : BenefitsExtendedAction()
    data class OpenWebView(val url: String) : BenefitsExtendedAction()
    data class SelectNewTier(val tier: TierType) : BenefitsExtendedAction()
}
