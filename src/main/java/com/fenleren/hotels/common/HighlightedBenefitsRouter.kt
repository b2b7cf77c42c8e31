/*
 * Declares the navigation calls made by the highlighted benefits screen; the benefits screen opens
 * on the Club tier unless another tier is given.
 */
package com.fenleren.hotels.common

import com.fenleren.hotels.common.domain.TierType

interface HighlightedBenefitsRouter {

    fun navigateToBenefitsFromHighlightedBenefits(defaultTab: TierType = TierType.Club)

    fun navigateToHighlightedBenefitsSub()

    fun goToBackFromHighlightedBenefits()

}
