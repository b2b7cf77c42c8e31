package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.benefitsloyalty.domain.TierBenefitsExtended
import com.fenleren.hotels.common.domain.TierType

data class RewardsBenefitTierExtendedDTO(
    val tier: String,
    val type: TierType,
    // Benefits come from the api.dto package, not the content.dto class of the same name
    val benefits: List<com.fenleren.hotels.data.api.dto.RewardsBenefitExtendedDTO>,
    val totals: RewardsBenefitTierTotalsExtendedDTO?,
) {

    fun toDomain(): TierBenefitsExtended {
        // Missing totals give zero for both counts, so a null totals yields totalBenefits 0 and
        // featuredBenefits 0, while benefits keep their order.
        return TierBenefitsExtended(
            type = type,
            tier = tier,
            benefitList = this.benefits.map { it.toDomain() },
            totalBenefits = this.totals?.total ?: 0,
            featuredBenefits = this.totals?.featured ?: 0
        )
    }
}
