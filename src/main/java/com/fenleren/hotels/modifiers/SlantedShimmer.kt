/*
 * Defines a placeholder highlight as a diagonal band that fades in and out at each edge. The
 * animation progress both stretches the gradient across the element and drives a rise-then-fall
 * alpha curve.
 */
package com.fenleren.hotels.modifiers

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.util.lerp

import com.google.accompanist.placeholder.PlaceholderHighlight

internal data class SlantedShimmer(
    private val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
    private val progressForMaxAlpha: Float = 0.6f
) : PlaceholderHighlight {
    /**
     * The band's end point moves from the origin toward (4w, 2h) as progress rises; for a 100x50
     * element at progress 0.5 it sits at (200, 50).
     */
    override fun brush(progress: Float, size: Size) = Brush.linearGradient(
        colors = listOf(
            highlightColor.copy(
                alpha = 0.0f
            ),
            highlightColor,
            highlightColor.copy(
                alpha = 0.0f
            )
        ),
        start = Offset(
            0.01f,
            0.01f
        ) * progress,
        end = Offset(
            size.width * 2,
            size.height
        ) * progress * 2.0f,
    )

    override fun alpha(progress: Float): Float = when {
        // Alpha rises linearly until the peak point, then falls to zero at 1; with 0.6, progress
        // 0.3 and 0.8 both give 0.5.
        progress <= progressForMaxAlpha -> lerp(0.0f, 1.0f, progress / progressForMaxAlpha)
        else -> lerp(
            1.0f,
            0.0f,
            (progress - progressForMaxAlpha) / (1.0f - progressForMaxAlpha)
        )
    }
}
