/*
 * Declares the palette as Color constants and exposes DesignSystemColors in two forms. One is a
 * composition local whose default is a fresh instance; the other is a Material light colour set,
 * built from another instance, for stock Material widgets.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.material.lightColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Design-system palette behind [DesignSystemColors]. */
internal val red = Color(0xFFC7362B)
internal val darkRed = Color(0xFFA3241B)
internal val lightRed = Color(0xFFFDECEA)
internal val white = Color(0xFFFFFFFF)
internal val black = Color(0xFF000000)
/**
 * Its alpha byte is below FF, so this colour is partly transparent and blends with whatever lies
 * underneath.
 */
internal val blackDisabled = Color(0x61000000)
internal val vipBlack = Color(0xFF1A1A1A)
internal val gunmetal = Color(0xFF4A4F55)
internal val darkGray = Color(0xFF6E6E6E)
internal val mediumGray = Color(0xFFD8D8D8)
internal val lightGray = Color(0xFFF2F2F2)
internal val premiumGray = Color(0xFF5F6368)
internal val clubPurple = Color(0xFF5B2C6F)
internal val green = Color(0xFF2E7D32)
internal val lightGreen = Color(0xFFE8F5E9)
internal val greenPrice = Color(0xFF2E8B57)
internal val tripGreen = Color(0xFF00AA6C)
internal val orange = Color(0xFFE88A1A)
internal val verylightBlue = Color(0xFFE8F1FB)
internal val porcelainBlue = Color(0xFFEEF3F7)

/**
 * A static local: reads are not tracked, so providing a new value recomposes everything inside the
 * provider.
 */
val LocalDesignSystemColors = staticCompositionLocalOf { DesignSystemColors() }

/** Material colours mapped from the design tokens, for stock Material widgets. */
val materialColors = DesignSystemColors().let {
    // Built once from a default DesignSystemColors, not from whatever LocalDesignSystemColors
    // provides. The surface colour reuses the background colour.
    lightColors(
        primary = it.primary,
        primaryVariant = it.primaryDark,
        onPrimary = it.onPrimary,
        secondary = it.secondary,
        onSecondary = it.onSecondary,
        background = it.background,
        onBackground = it.onBackground,
        surface = it.background,
        onSurface = it.onSurface,
        error = it.error,
        onError = it.onError,
    )
}
