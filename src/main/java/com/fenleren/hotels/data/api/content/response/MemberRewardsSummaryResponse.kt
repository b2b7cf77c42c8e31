/*
 * Holds a rewards summary: a title, an optional description, the reward entries and a link to all
 * benefits.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.LinkDTO
import com.fenleren.hotels.data.api.content.dto.MemberRewardsDTO

data class MemberRewardsSummaryResponse(
    val title: String,
    val description: String?,
    val rewards: List<MemberRewardsDTO>,
    val linkAllBenefits: LinkDTO
)
