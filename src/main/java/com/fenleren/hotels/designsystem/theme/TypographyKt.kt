/*
 * Defines the app's text styles as SansSerif TextStyle constants named by font size and line
 * height in sp. Most of them are mapped onto the slots of a Material Typography. A composition
 * local, whose default is a new DesignSystemTypography, serves composables that read the
 * design-system styles.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

val font_36_lh_44 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 36.sp,
    lineHeight = 44.sp,
)

val font_24_lh_30 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 24.sp,
    lineHeight = 30.sp,
)

val font_20_lh_26 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 20.sp,
    lineHeight = 26.sp,
)

val font_16_lh_20 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 16.sp,
    lineHeight = 20.sp,
)

val font_14_lh_18 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 14.sp,
    lineHeight = 18.sp,
)

val font_12_lh_16 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 12.sp,
    lineHeight = 16.sp,
)

val font_12_lh_14 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 12.sp,
    lineHeight = 14.sp,
)

val font_10_lh_12 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 10.sp,
    lineHeight = 12.sp,
)

val font_10_lh_11 = TextStyle(
    fontFamily = FontFamily.SansSerif,
    fontSize = 10.sp,
    lineHeight = 11.sp,
)

/**
 * Headings h1 to h5 all share the 36/44 style, and only h6 drops to 24/30. body1 and button share
 * 14/18, so changing a shared constant changes every slot that uses it.
 */
val materialTypography = Typography(
    defaultFontFamily = FontFamily.SansSerif,
    h1 = font_36_lh_44,
    h2 = font_36_lh_44,
    h3 = font_36_lh_44,
    h4 = font_36_lh_44,
    h5 = font_36_lh_44,
    h6 = font_24_lh_30,
    subtitle1 = font_20_lh_26,
    subtitle2 = font_16_lh_20,
    body1 = font_14_lh_18,
    body2 = font_12_lh_16,
    button = font_14_lh_18,
    caption = font_12_lh_14,
    overline = font_10_lh_12,
)

/**
 * Because this local is static, providing a new value recomposes the whole provided subtree rather
 * than only the readers. Without a provider above them, readers get the default instance.
 */
val LocalDesignSystemTypography: ProvidableCompositionLocal<DesignSystemTypography> =
    staticCompositionLocalOf { DesignSystemTypography() }
