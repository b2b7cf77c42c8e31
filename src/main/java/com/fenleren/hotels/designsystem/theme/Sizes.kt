/*
 * Shares a default design-system size set through a static composition local.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalDesignSystemSizes = staticCompositionLocalOf<DesignSystemSizes> { DesignSystemSizes() }
