package com.fenleren.hotels.compose.components

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/** Where a [TooltipPopup] sits: above or below its anchor, at the start or end of the window. */
enum class TooltipPosition {
    TOP_START,
    TOP_END,
    BOTTOM_START,
    BOTTOM_END;

    fun isStart() = this == TOP_START || this == BOTTOM_START
    fun isEnd() = this == TOP_END || this == BOTTOM_END
    fun isBottom() = this == BOTTOM_START || this == BOTTOM_END
}

/** Side of the anchor a [TooltipAutoPopup] opens on: TopCenter below it, BottomCenter above it. */
enum class TooltipAlignment { TopCenter, BottomCenter }

/** Offset from the anchor, side, and the anchor's horizontal centre in window pixels. */
data class TooltipPopupPosition(
    val offset: IntOffset = IntOffset(0, 0),
    val alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    val centerPositionX: Float = 0f,
)

/**
 * Rounded bubble with a triangular arrow at [arrowPositionX] (pixels from the left edge). With
 * [isArrowBelow] the bubble sits below its anchor, so the arrow is on its top edge pointing up;
 * otherwise it is on the bottom edge pointing down.
 */
class TooltipShape(
    private val cornerRadius: Dp,
    private val arrowHeight: Dp,
    private val arrowPositionX: Float,
    private val isArrowBelow: Boolean,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.toPx() }
        val arrow = with(density) { arrowHeight.toPx() }
        val top = if (isArrowBelow) arrow else 0f
        val bottom = if (isArrowBelow) size.height else size.height - arrow
        val x = arrowPositionX.coerceIn(radius + arrow, (size.width - radius - arrow).coerceAtLeast(radius + arrow))
        val path = Path().apply {
            addRoundRect(RoundRect(0f, top, size.width, bottom, CornerRadius(radius, radius)))
            if (isArrowBelow) {
                moveTo(x - arrow, top)
                lineTo(x, 0f)
                lineTo(x + arrow, top)
            } else {
                moveTo(x - arrow, bottom)
                lineTo(x, size.height)
                lineTo(x + arrow, bottom)
            }
            close()
        }
        return Outline.Generic(path)
    }
}

/**
 * Places the popup at [alignment] of the anchor, moved by [offset] (x mirrored in RTL), and
 * reports where the anchor centre falls inside the bubble, which starts [horizontalPaddingPx]
 * right of the popup's left edge.
 */
class TooltipAlignmentOffsetPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset,
    private val centerPositionX: Float,
    private val horizontalPaddingPx: Float,
    private val onArrowPositionChange: (Float) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorPoint = alignment.align(IntSize.Zero, anchorBounds.size, layoutDirection)
        val popupPoint = alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
        val resolvedOffset = IntOffset(offset.x * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1), offset.y)
        val position = anchorBounds.topLeft + anchorPoint - popupPoint + resolvedOffset
        onArrowPositionChange(centerPositionX - position.x - horizontalPaddingPx)
        return position
    }
}

/** [dp] in whole pixels at this density. */
internal fun Density.roundToPx(dp: Dp): Int = dp.roundToPx()
