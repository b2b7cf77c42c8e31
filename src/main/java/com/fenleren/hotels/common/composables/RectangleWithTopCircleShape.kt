/*
 * Builds a Compose Shape outline: a rounded rectangle whose top edge sits circleOffsetDp below the
 * top of the bounds, with a circle of radius circleRadiusDp centred horizontally and touching the
 * bounds' top, so its upper cap bulges above that edge. createOutline converts the three Dp values
 * to pixels with the given density, finds where the circle crosses the top edge, then traces one
 * clockwise Path from the left side through the cap arc and around the other corners.
 */
package com.fenleren.hotels.common.composables

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.acos
import kotlin.math.sin

internal class RectangleWithTopCircleShape(
    private val cornerRadiusDp: Dp,
    private val circleRadiusDp: Dp,
    private val circleOffsetDp: Dp
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        // Converting with the layout density keeps the corners, circle and offset at the same
        // physical size on every screen.
        val cornerRadiusPx = density.run { cornerRadiusDp.toPx() }
        val circleRadiusPx = density.run { circleRadiusDp.toPx() }
        val circleOffsetPx = density.run { circleOffsetDp.toPx() }

        // Length of the top left line up to where the circle starts
        val topLeftLength = size.width / 2f - sin(acos((circleRadiusPx - circleOffsetPx) / circleRadiusPx)) * circleRadiusPx

        // The half-angle from straight up of the circle's part above the top edge, with cosine
        // (radius − offset)/radius because the centre sits one radius below the bounds' top. With
        // radius 20 and offset 10 that is 0.5, so 60°, a half-chord of about 17.3 px for
        // topLeftLength, and an arc starting at 210° that sweeps 120°. The offset must stay within
        // 0..2×radius and the radius above zero, or acos gets no valid angle.
        val overlapCircleAngle = Math.toDegrees(acos((circleRadiusPx - circleOffsetPx) / circleRadiusPx).toDouble())

        val path = Path().apply {
            // Top left corner
            moveTo(0f, cornerRadiusPx + circleOffsetPx)
            // With forceMoveTo false, each arcTo joins its start to the current point with a
            // straight segment.
            arcTo(
                rect = Rect(
                    0f,
                    circleOffsetPx,
                    cornerRadiusPx * 2f,
                    cornerRadiusPx * 2f + circleOffsetPx
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                false
            )

            // Top left line to start of arc
            lineTo(topLeftLength, circleOffsetPx)

            // Overlap circle arc
            arcTo(
                rect = Rect(
                    size.width / 2f - circleRadiusPx,
                    0f,
                    size.width / 2f + circleRadiusPx,
                    circleRadiusPx * 2
                ),
                startAngleDegrees = (270 - overlapCircleAngle).toFloat(),
                sweepAngleDegrees = (2 * overlapCircleAngle).toFloat(),
                false
            )

            // Top line to first top-right corner
            lineTo(size.width - cornerRadiusPx * 2f, circleOffsetPx)

            // Top right corner
            arcTo(
                rect = Rect(
                    size.width - cornerRadiusPx * 2f,
                    circleOffsetPx,
                    size.width,
                    circleOffsetPx + cornerRadiusPx * 2f
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                false
            )

            // Right
            lineTo(size.width, size.height - cornerRadiusPx)

            // Bottom right corner
            arcTo(
                rect = Rect(
                    size.width - cornerRadiusPx * 2f,
                    size.height - cornerRadiusPx * 2f,
                    size.width,
                    size.height
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                false
            )

            // Bottom
            lineTo(cornerRadiusPx * 2f, size.height)

            // Bottom left corner
            arcTo(
                rect = Rect(
                    0f,
                    size.height - cornerRadiusPx * 2f,
                    cornerRadiusPx * 2f,
                    size.height
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                false
            )

            // Left
            lineTo(0f, cornerRadiusPx + circleOffsetPx)
        }

        // A Generic outline is needed because the path mixes arcs and lines.
        return Outline.Generic(path = path)
    }
}
