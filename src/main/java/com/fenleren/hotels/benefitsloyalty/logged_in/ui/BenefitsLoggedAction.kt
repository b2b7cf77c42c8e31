/*
 * Defines the closed set of actions on the logged-in benefits screen; being sealed, a when over
 * them can cover every case without an else branch.
 */
package com.fenleren.hotels.benefitsloyalty.logged_in.ui

import com.fenleren.hotels.common.domain.TierType

sealed class BenefitsLoggedAction {
    data class OpenTierBenefits(val tierType: TierType) :  BenefitsLoggedAction()
    data class NavigateToWebView(val url: String) :  BenefitsLoggedAction()
    data object ChangeCrowd : BenefitsLoggedAction()
    data object OpenBook: BenefitsLoggedAction()
    data object DismissErrorDialog : BenefitsLoggedAction()
    data object GoBack: BenefitsLoggedAction()
}
