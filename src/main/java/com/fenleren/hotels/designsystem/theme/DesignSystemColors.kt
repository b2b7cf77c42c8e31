/*
 * Holds the app's colour palette as replaceable roles with preset defaults. It also exposes a few
 * alias roles read from them and derives elevation tints by blending the secondary colour over a
 * background.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ln

/**
 * Design system colors.
 */
data class DesignSystemColors(
    val primary: Color = red,
    val primaryDark: Color = darkRed,
    val onPrimary: Color = white,
    val secondary: Color = gunmetal,
    val onSecondary: Color = white,
    val background: Color = white,
    val backgroundDark: Color = black,
    val onBackground: Color = black,
    val onBackgroundDark: Color = white,
    val onBackgroundDisabled: Color = blackDisabled,
    val surface: Color = lightGray,
    val onSurface: Color = gunmetal,
    val error: Color = darkRed,
    val onError: Color = white,
    val rewards: Color = clubPurple,
    val onRewards: Color = white,
    val success: Color = green,
    val premiumRewards: Color = premiumGray,
    val vipRewards: Color = vipBlack,
    val backgroundAlert: Color = verylightBlue,
    val divider: Color = mediumGray,
    val discountGreen: Color = greenPrice,
    val discountOrange: Color = orange,
    val tripAdvisor: Color = tripGreen,
    val backgroundLightBlue: Color = porcelainBlue,
    val lightText: Color = darkGray,
    val primaryBlack: Color = black,
    val backgroundLightGreen: Color = lightGreen,
    val backgroundLightRed: Color = lightRed,
) {
    /**
     * These aliases are getters, not stored values, so a copy with a different onPrimary,
     * onBackgroundDark or primary changes them too.
     */
    val white: Color get() = onPrimary
    val textOnDark: Color get() = onBackgroundDark
    val negative: Color get() = primary

    /** Tints [backgroundColor] with the secondary colour, more the higher the [elevation]. */
    fun applyTonalElevation(backgroundColor: Color, elevation: Dp): Color {
        // The formula below still gives alpha 0.02 at zero elevation, so without this return a
        // faint tint would appear.
        if (elevation == 0.dp) return backgroundColor
        // Alpha grows logarithmically: 1dp gives (4.5·ln 2 + 2)/100 ≈ 0.051, and 3dp gives (4.5·ln
        // 4 + 2)/100 ≈ 0.082.
        val alpha = ((4.5f * ln(elevation.value + 1)) + 2f) / 100f
        // Lays the translucent secondary colour over the background, giving one blended colour.
        return secondary.copy(alpha = alpha).compositeOver(backgroundColor)
    }
}
