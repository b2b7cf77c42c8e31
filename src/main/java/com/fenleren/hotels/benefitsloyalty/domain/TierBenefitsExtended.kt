package com.fenleren.hotels.benefitsloyalty.domain

import com.fenleren.hotels.common.domain.TierType

/**
 * The benefits for a tier type, with the count of all benefits and of featured benefits
 * @property type the tier type
 * @property tier the associated tier text
 * @property benefitList the list of all benefits
 * @property totalBenefits the total number of all benefits in the list
 * @property featuredBenefits the total number of featured benefits in the list
 */
data class TierBenefitsExtended(
    val type: TierType,
    val tier: String,
    val benefitList: List<Benefits>,
    val totalBenefits: Int = 0,
    val featuredBenefits: Int = 0
)
