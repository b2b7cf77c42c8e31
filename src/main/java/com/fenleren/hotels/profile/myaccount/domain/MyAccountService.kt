package com.fenleren.hotels.profile.myaccount.domain

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.profile.myaccount.domain.model.TierBenefit

/**
 * Returns the first benefit whose type matches, or null when none does; any later duplicates are
 * ignored.
 */
fun List<TierBenefit>.findBenefitsByTier(tier: TierType): TierBenefit? {
    return this.firstOrNull { it.type == tier }
}
