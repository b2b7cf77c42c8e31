/*
 * Bundles day-one text, benefits, an optional link and displayIn, with no mapping of its own.
 */
package com.fenleren.hotels.data.api.content.dto

data class RewardsDayOneBenefitsDTO(
    val text: BenefitListTextDTO,
    val benefits: List<RewardsBenefitDTO>,
    val link: BenefitDayOneLinkDTO?,
    val displayIn: DisplayInDTO
)
