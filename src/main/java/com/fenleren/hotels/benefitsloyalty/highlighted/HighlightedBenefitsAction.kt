/*
 * Lists the user intents the highlighted benefits screen can send to its view model. Because the
 * class is sealed, a when over these actions can be exhaustive.
 */
package com.fenleren.hotels.benefitsloyalty.highlighted

import com.fenleren.hotels.common.domain.TierType

sealed class HighlightedBenefitsAction {
    data object JoinForm : HighlightedBenefitsAction()
    data object OpenSeeMoreFaqs : HighlightedBenefitsAction()
    data object DismissError : HighlightedBenefitsAction()
    data object GoBack : HighlightedBenefitsAction()
    /**
     * The actions that carry a value are plain classes, not data classes, so two instances with
     * the same url are not equal.
     */
    class OpenTermsAndConditions(val url: String) : HighlightedBenefitsAction()
    class OpenTierBenefits(val tierType: TierType) : HighlightedBenefitsAction()
    class OpenLink(val url: String) : HighlightedBenefitsAction()
}
