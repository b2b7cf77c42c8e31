/*
 * Pairs a tier type and tier string with that tier's benefits.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

import com.fenleren.hotels.common.domain.TierType

data class TierBenefit(
    val type: TierType,
    val tier: String,
    val benefitList: List<String>,
)
