/*
 * Builds rounded-corner shapes, maps them onto Material's small, medium and large slots, and
 * shares the design-system shape set through a composition local.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val dp_24 = RoundedCornerShape(size = 24.dp)
val dp_8 = RoundedCornerShape(size = 8.dp)
val dp_4 = RoundedCornerShape(size = 4.dp)

/**
 * The radii shrink as slot size grows: small gets 24dp, medium 8dp, large 4dp.
 */
val materialShapes = Shapes(
    small = dp_24,
    medium = dp_8,
    large = dp_4,
)

val LocalDesignSystemShapes = staticCompositionLocalOf<DesignSystemShapes> { DesignSystemShapes() }
