/*
 * Featured and total benefit counts for a tier, neither nullable here.
 */
package com.fenleren.hotels.data.api.content.dto

data class RewardsBenefitTierTotalsExtendedDTO(
    val featured: Int,
    val total: Int
)
