/*
 * Groups a rewards banner's text, its list of benefit entries and its card color, with no domain
 * conversion.
 */
package com.fenleren.hotels.data.api.content.dto

data class BannerRewardsBenefitsDTO(
    val text: BannerRewardsTextDTO,
    val benefitsList: List<BannerRewardsDTO>,
    val color: CardColorDTO,
)
