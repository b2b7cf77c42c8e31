/*
 * Shows a tooltip in a popup next to a target element whose window offset and size the caller
 * passes in. The text overload wraps a string in a Text whose color contrasts with the background
 * and delegates to the content overload. That overload places the popup 24dp from a window edge,
 * or centered, and 8dp below or above the target. It keeps the tooltip's measured size and its
 * left edge in remembered state. TooltipContent reports the size back through onSizeChanged and
 * uses the left edge to put the arrow under the target's center.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import com.fenleren.hotels.compose.getContrastingColor
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

/**
 * Only the content differs; offset, size, expansion state, color and position pass through
 * unchanged.
 */
@Composable
fun TooltipPopup(
    text: String,
    offset: IntOffset,
    size: IntSize,
    expanded: MutableState<Boolean>,
    backgroundColor: Color = RadissonHotelTheme.colors.black,
    position: TooltipPosition = TooltipPosition.BOTTOM_END
) = TooltipPopup(
    content = { Text(text = text, color = backgroundColor.getContrastingColor()) },
    offset = offset,
    size = size,
    expanded = expanded,
    backgroundColor = backgroundColor,
    position = position
)

@Composable
fun TooltipPopup(
    content: @Composable () -> Unit,
    offset: IntOffset,
    size: IntSize,
    expanded: MutableState<Boolean>,
    backgroundColor: Color = RadissonHotelTheme.colors.black,
    position: TooltipPosition = TooltipPosition.BOTTOM_END
) {
    val layoutDirection = LocalLayoutDirection.current
    val isLtr = layoutDirection == LayoutDirection.Ltr
    val density = LocalDensity.current
    // Starts at zero, so the first positioning pass treats the tooltip as 0 wide and 0 high until
    // onSizeChanged reports its real size.
    val tooltipSize = remember { mutableStateOf(IntSize.Zero) }
    val xArrowDiffPosition = remember { mutableStateOf(0f) }

    val popupPositionProvider = object : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize
        ): IntOffset {
            // Start and end swap sides under right-to-left layout, using the composition's
            // direction captured in isLtr rather than the layoutDirection parameter.
            val x = if (position.isStart()) {
                if (isLtr) {
                    density.roundToPx(24.dp)
                } else {
                    windowSize.width - density.roundToPx(24.dp) - tooltipSize.value.width
                }
            } else if (position.isEnd()) {
                if (isLtr) {
                    windowSize.width - density.roundToPx(24.dp) - tooltipSize.value.width
                } else {
                    density.roundToPx(24.dp)
                }
            } else {
                // For example, a 1080px window and a 400px tooltip give x = 540 - 200 = 340.
                windowSize.width / 2 - tooltipSize.value.width / 2
            }

            // Remember the tooltip's left edge so the arrow can be placed relative to it
            xArrowDiffPosition.value = x.toFloat()

            return IntOffset(
                x = x,
                y = if (position.isBottom()) {
                    // Below: the target's top plus its height plus an 8dp gap.
                    offset.y + size.height + density.roundToPx(8.dp)
                } else {
                    // Above: the tooltip's measured height and the 8dp gap are subtracted from the
                    // target's top.
                    offset.y - tooltipSize.value.height - density.roundToPx(8.dp)
                }
            )
        }
    }

    // The popup is not shown while the target's y offset is negative. Dismissing it clears the
    // shared expanded flag.
    AnimatedVisibility(visible = offset.y >= 0 && expanded.value) {
        Popup(popupPositionProvider = popupPositionProvider, onDismissRequest = { expanded.value = false }) {
            TooltipContent(content, offset, size, tooltipSize, backgroundColor, position, xArrowDiffPosition.value)
        }
    }
}

@Composable
private fun TooltipContent(
    content: @Composable () -> Unit,
    offset: IntOffset,
    size: IntSize,
    tooltipSize: MutableState<IntSize>,
    backgroundColor: Color,
    position: TooltipPosition,
    xPaddingPosition: Float
) {
    // The arrow's x is the target's center relative to the tooltip's left edge. For example,
    // offset.x 500, width 100 and left edge 340 give 210.
    val shape = TooltipShape(
        4.dp,
        5.dp,
        offset.x.toFloat() + size.width / 2 - xPaddingPosition,
        position.isBottom()
    )
    Tooltip(
        modifier = Modifier.onSizeChanged { tooltipSize.value = it },
        content = content,
        shape = shape,
        backgroundColor = backgroundColor
    )
}

@Composable
private fun Tooltip(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    shape: TooltipShape,
    backgroundColor: Color
) {
    // Width is capped at 304dp. The background is drawn with the tooltip shape, so the arrow is
    // filled in the same color.
    Surface(
        modifier = modifier
            .widthIn(max = 304.dp)
            .background(backgroundColor, shape),
        shape = shape,
        elevation = 2.dp
    ) {
        Box(
            modifier = Modifier
                .background(backgroundColor)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) { content() }
    }
}
