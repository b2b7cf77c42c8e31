package com.fenleren.hotels.common.composables

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.DSBanner
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs

/**
 * Text is appBpVipUpgradeForGuest with the appBpVipUpgrade label inserted as a bold argument,
 * beside a coffee icon on onSecondary.
 */
internal val vipFreeBreakfastBanner: @Composable () -> Unit = {
    DSBanner(
        text = labelWithBoldArgs(
            R.string.appBpVipUpgradeForGuest,
            label(R.string.appBpVipUpgrade)
        ),
        iconRes = R.drawable.ic_coffee_and_tea_facilities,
        backgroundColor = DesignSystemTheme.colors.onSecondary,
        contentColor = DesignSystemTheme.colors.vipRewards
    )
}
