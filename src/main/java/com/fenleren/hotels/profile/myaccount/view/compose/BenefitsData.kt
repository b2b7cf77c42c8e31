/*
 * Carries a tier's type, label and benefit strings; the secondary constructor fills them from a
 * TierBenefit.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.profile.myaccount.domain.model.TierBenefit

data class BenefitsData(val type: TierType, val tier: String, val benefits: List<String>) {
    constructor(benefit: TierBenefit) : this(benefit.type, benefit.tier, benefit.benefitList)
}
