/*
 * Holds a flexible top bar's resting and scrolled container colors and blends between them by
 * scroll progress. The progress is first eased with FastOutLinearInEasing and then used as the
 * interpolation fraction. equals and hashCode compare both colors.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

@Immutable
class DSFlexibleTopBarColors internal constructor(
    val containerColor: Color,
    val scrolledContainerColor: Color,
) {
    @Composable
    fun containerColor(progress: Float): Color {
        return lerp(
            containerColor,
            scrolledContainerColor,
            FastOutLinearInEasing.transform(progress),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DSFlexibleTopBarColors) return false

        if (containerColor != other.containerColor) return false
        if (scrolledContainerColor != other.scrolledContainerColor) return false

        return true
    }

    /**
     * Combines the same two colors that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + scrolledContainerColor.hashCode()
        return result
    }
}
