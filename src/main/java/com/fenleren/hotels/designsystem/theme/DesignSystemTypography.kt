/*
 * Maps semantic text roles to shared TextStyle constants, so editing one constant restyles every
 * role that uses it.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.ui.text.TextStyle

data class DesignSystemTypography(
    val title1: TextStyle = font_36_lh_44,
    val title2: TextStyle = font_24_lh_30,
    val subtitle1: TextStyle = font_20_lh_26,
    val subtitle2: TextStyle = font_16_lh_20,
    val body: TextStyle = font_14_lh_18,
    val caption: TextStyle = font_12_lh_14,
    val caption2: TextStyle = font_10_lh_12,
    val caption3: TextStyle = font_10_lh_11,
    val link: TextStyle = font_12_lh_16,
    val bigCta: TextStyle = font_14_lh_18,
    val smallCta: TextStyle = font_12_lh_16,
    val displayLarge: TextStyle = font_36_lh_44,
)
