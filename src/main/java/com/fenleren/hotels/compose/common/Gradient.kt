/*
 * Wraps content in a layout the size of that content and paints a white-to-transparent fade over
 * its left and right edges, so the content seems to fade into white at both sides.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

@Composable
private fun Gradient(isLeftToRight: Boolean, modifier: Modifier = Modifier) {
    // Left-to-right runs from white at the left edge to transparent, and the reversed list puts
    // the white on the right edge.
    val colors = listOf(Color.White, Color.Transparent)
    Box(
        modifier = modifier.background(
            Brush.horizontalGradient(colors = if (isLeftToRight) colors else colors.reversed()),
        ),
    )
}

@Composable
fun GradientPaddingLayout(gradientSize: Dp, content: @Composable () -> Unit) {
    Layout(
        content = {
            content()
            Gradient(true, Modifier.fillMaxHeight().width(gradientSize))
            Gradient(false, Modifier.fillMaxHeight().width(gradientSize))
        },
        measurePolicy = MeasurePolicy { measurables, constraints ->
            val contentP = measurables[0].measure(constraints)
            // Each gradient gets exactly the content's height, and its width comes from its width
            // modifier. These indices hold only if content emits exactly one child.
            val gradient1P = measurables[1].measure(Constraints.fixedHeight(contentP.height))
            val gradient2P = measurables[2].measure(Constraints.fixedHeight(contentP.height))

            // Both gradients overlay the content, one on its left edge and one on its right edge.
            layout(contentP.width, contentP.height) {
                contentP.place(0, 0)
                gradient1P.place(0, 0)
                // Puts the right gradient flush with the right edge: with content 300px wide and a
                // 32px gradient, x = 300 - 32 = 268.
                gradient2P.place(contentP.width - gradient2P.width, 0)
            }
        }
    )
}
