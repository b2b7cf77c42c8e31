/*
 * Converts one rewards benefit entry into the domain BenefitsEarnRedeemItem.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeemItem

data class BannerRewardsDTO(
    val text: BannerIndividualRewardsTextDTO,
    val link: String,
) {
    /**
     * Title and subtitle are taken from the nested text object, and the link string passes through
     * as is.
     */
    fun toDomain() = BenefitsEarnRedeemItem(
        title = text.title,
        subtitle = text.subtitle,
        link = link
    )
}
