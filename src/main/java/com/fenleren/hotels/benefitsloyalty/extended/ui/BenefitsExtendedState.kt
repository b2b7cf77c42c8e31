/*
 * Holds the extended benefits screen state, with getters that derive login status, the user's tier
 * and the benefits for the selected tier.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import com.fenleren.hotels.benefitsloyalty.domain.Benefits
import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.benefitsloyalty.logged_in.domain.BenefitsLoggedIn
import com.fenleren.hotels.common.domain.TierType

data class BenefitsExtendedState(
  val selectedTier: TierType = TierType.Club,
  val listBenefits: List<TierBenefitsExtended> = emptyList(),
  val benefitsLoggedIn: BenefitsLoggedIn? = null,
  val loading: Boolean = false
) {
  val isLogged: Boolean
    get() = benefitsLoggedIn != null

  val userTier: TierType
    get() = benefitsLoggedIn?.tier ?: TierType.Club

  val benefitsByTier: List<Benefits>
    get() = listBenefits.firstOrNull { it.type == selectedTier }?.benefitList.orEmpty()
}
