/*
 * Describes one loyalty tier's benefits and copies the tier name, tier type and benefit list into
 * the domain TierBenefit.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.profile.myaccount.domain.model.TierBenefit

data class TierBenefitDTO(
    val tier: String,
    val type: TierType,
    val benefitList: List<String>,
) {
    /**
     * Named arguments let type come before tier here without swapping the values.
     */
    fun toDomain(): TierBenefit = TierBenefit(
        type = type,
        tier = tier,
        benefitList = benefitList
    )
}
