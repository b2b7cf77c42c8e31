/*
 * Wraps composable content so it sees both the design-system theme locals and a Material theme
 * built from this package's colors, typography and shapes. The Activity and ComposeView extensions
 * pass their content through that wrapper inside setContent.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView

@Composable
fun DesignSystemTheme(content: @Composable () -> Unit) {
    // Each design-system local is bound here, so descendants read these values instead of the
    // locals' default instances.
    CompositionLocalProvider(
        LocalDesignSystemColors provides DesignSystemTheme.colors,
        LocalDesignSystemShapes provides DesignSystemTheme.shapes,
        LocalDesignSystemTypography provides DesignSystemTheme.typography,
        LocalDesignThemeSpacing provides DesignSystemTheme.spacing,
        LocalDesignSystemSizes provides DesignSystemTheme.sizes,
    ) {
        // Nesting this inside the providers lets the content see both the Material theme and the
        // design-system locals.
        MaterialTheme(
            colors = materialColors,
            typography = materialTypography,
            shapes = materialShapes,
            content = content
        )
    }
}

/**
 * This wrapper allows us to set the content within a ComposeView with DesignSystemTheme.
 * */
fun ComposeView.setDesignSystemThemedContent(content: @Composable () -> Unit) {
    setContent {
        DesignSystemTheme {
            content()
        }
    }
}

/**
 * This wrapper allows us to set the content within an Activity with DesignSystemTheme.
 * */
fun ComponentActivity.setDesignSystemThemedContent(content: @Composable () -> Unit) {
    setContent {
        DesignSystemTheme {
            content()
        }
    }
}
