/*
 * Holds one shared composable lambda drawing the close icon, tinted from the design-system theme,
 * so the screen reuses a single instance.
 */
package com.fenleren.hotels.gallery_zoom.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * The icon sets contentDescription to null, so it gives accessibility services no label of its
 * own.
 */
internal object ComposableSingletonsGalleryZoomScreenKt {
    // Close icon shown on the zoomed gallery screen
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = DesignSystemTheme.colors.onBackgroundDark
        )
    }
}
