/*
 * Wraps an optional rewards banner and turns it into a BenefitsEarnRedeem domain model, or null
 * when no banner is present.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.BannerRewardsBenefitsDTO
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem

data class BannerRewardsResponse(
    val bannerRewards: BannerRewardsBenefitsDTO?
){
    fun toDomain(): BenefitsEarnRedeem? =
        bannerRewards?.let {
            BenefitsEarnRedeem(
                it.text.title,
                it.text.description,
                bannerRewards.benefitsList.map { benefit -> benefit.toDomain() },
                it.color.backgroundColor
            )
        }
}
