/*
 * Picks a tier's background colour from the current DesignSystemTheme, so it works only inside
 * composables; tiers other than Premium and Vip get the rewards colour.
 */
package com.fenleren.hotels.revamp

import androidx.compose.runtime.Composable
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun TierType.backgroundColor() = when (this) {
    TierType.Premium -> DesignSystemTheme.colors.premiumRewards
    TierType.Vip -> DesignSystemTheme.colors.vipRewards
    else -> DesignSystemTheme.colors.rewards
}
