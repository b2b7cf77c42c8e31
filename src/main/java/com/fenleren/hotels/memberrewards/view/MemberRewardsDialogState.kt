/*
 * Holds what the member rewards dialog needs: its visibility flag, the fetched summary and the
 * customer's tier.
 */
package com.fenleren.hotels.memberrewards.view

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.memberrewards.domain.MemberRewardsSummary

data class MemberRewardsDialogState(
    val shouldShowRewardsDialog: Boolean = false,
    val memberRewardsSummary: MemberRewardsSummary? = null,
    val customerTier: TierType? = null,
)
