/*
 * Carries the non-null list of rewards tiers with their extended benefits.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.RewardsBenefitTierExtendedDTO

data class RewardsTierBenefitsResponse(
    val tiers: List<RewardsBenefitTierExtendedDTO>,
)
