/*
 * Shows the VIP free-breakfast design-system banner inside a Material Snackbar.
 * makeSnackbarVipFreeBreakfast creates a snackbar with an empty message, makes its layout
 * transparent, sets its padding and adds a ComposeView that renders the banner composable. The
 * returned snackbar is not shown; the caller calls show().
 */
package com.fenleren.hotels.common.composables

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.DSBanner
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.Snackbar

internal val vipFreeBreakfastBanner: @Composable () -> Unit = {
    DSBanner(
        text = labelWithBoldArgs(
            R.string.appBpVipUpgradeForGuest,
            label(R.string.appBpVipUpgrade)
        ),
        icon = R.drawable.ic_coffee_and_tea_facilities,
        backgroundColor = DesignSystemTheme.colors.onSecondary,
        contentColor = DesignSystemTheme.colors.vipRewards
    )
}

/**
 * duration is handed to Snackbar.make in milliseconds; paddingBottom becomes the layout's bottom
 * padding in pixels.
 */
fun makeSnackbarVipFreeBreakfast(
    view: View,
    context: Context,
    duration: Int = 4000,
    paddingBottom: Int = 200
): Snackbar {
    // The message stays empty because the ComposeView added below supplies the visible content.
    val snackbar = Snackbar.make(
        view,
        "",
        duration
    )

    // Padding is in pixels: 8 at each side and 0 on top.
    val snackbarMarginHorizontal = 8
    val snackbarContentPadding = 0

    (snackbar.view as Snackbar.SnackbarLayout).setPadding(
        snackbarMarginHorizontal,
        snackbarContentPadding,
        snackbarMarginHorizontal,
        paddingBottom
    )

    (snackbar.view as Snackbar.SnackbarLayout).setBackgroundColor(Color.Transparent.toArgb())

    // Add the Compose content to the snackbar layout
    (snackbar.view as Snackbar.SnackbarLayout).apply {
        val content = ComposeView(context).apply {
            setContent {
                vipFreeBreakfastBanner()
            }
        }

        addView(content)
    }

    return snackbar
}
