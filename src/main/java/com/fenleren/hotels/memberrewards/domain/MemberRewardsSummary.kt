package com.fenleren.hotels.memberrewards.domain

import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.data.api.content.response.MemberRewardsSummaryResponse

data class MemberRewardsSummary(
        val title: String,
        val description: String,
        val rewards: List<MemberRewards>,
        val linkAllBenefits: Link
) {
    constructor(memberRewardsSummaryResponse: MemberRewardsSummaryResponse): this(
            memberRewardsSummaryResponse.title,
            memberRewardsSummaryResponse.description ?: "",
            memberRewardsSummaryResponse.rewards.map { item -> item.toDomain() },
            memberRewardsSummaryResponse.linkAllBenefits.toDomain()
    )
}
