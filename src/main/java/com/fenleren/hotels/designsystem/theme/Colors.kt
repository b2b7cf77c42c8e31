package com.fenleren.hotels.designsystem.theme

import androidx.compose.material.lightColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Design-system palette behind [DesignSystemColors]. */
val red = Color(0xFFC7362B)
val darkRed = Color(0xFFA3241B)
val lightRed = Color(0xFFFDECEA)
val white = Color(0xFFFFFFFF)
val black = Color(0xFF000000)
val blackDisabled = Color(0x61000000)
val vipBlack = Color(0xFF1A1A1A)
val gunmetal = Color(0xFF4A4F55)
val darkGray = Color(0xFF6E6E6E)
val mediumGray = Color(0xFFD8D8D8)
val lightGray = Color(0xFFF2F2F2)
val premiumGray = Color(0xFF5F6368)
val clubPurple = Color(0xFF5B2C6F)
val green = Color(0xFF2E7D32)
val lightGreen = Color(0xFFE8F5E9)
val greenPrice = Color(0xFF2E8B57)
val tripGreen = Color(0xFF00AA6C)
val orange = Color(0xFFE88A1A)
val verylightBlue = Color(0xFFE8F1FB)
val porcelainBlue = Color(0xFFEEF3F7)

val LocalDesignSystemColors = staticCompositionLocalOf { DesignSystemColors() }

/** Material colours mapped from the design tokens, for stock Material widgets. */
val materialColors = DesignSystemColors().let {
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
