/*
 * Shows a tooltip bubble in a Popup above or below a clickable anchor composable. The stateful
 * TooltipAutoPopup toggles visibility on click and recomputes placement on every layout pass
 * through calculateTooltipPopupPosition, which compares the free space above and below the anchor
 * within the window's visible display frame. The stateless overload turns that position into a
 * popup alignment and offset for TooltipAlignmentOffsetPositionProvider, which reports the arrow x
 * back into state that feeds TooltipShape. BubbleLayout draws the content in a width-capped
 * Surface outlined by that shape.
 */
package com.fenleren.hotels.compose.components

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.fenleren.hotels.compose.noRippleClickable
import kotlin.math.roundToInt

@Composable
fun TooltipAutoPopup(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.background,
    cornerRadiusDp: Dp = 4.dp,
    arrowHeight: Dp = 4.dp,
    elevation: Dp = 2.dp,
    enabled: Boolean = true,
    requesterView: @Composable (Modifier: Modifier) -> Unit,
    tooltipContent: @Composable () -> Unit
) {
    var isShowTooltip: Boolean by remember { mutableStateOf(false) }
    var tooltipPosition by remember { mutableStateOf(TooltipPopupPosition()) }
    // The root view is used only to read the window's visible display frame when computing the
    // position.
    val view = LocalView.current.rootView

    if (isShowTooltip) TooltipAutoPopup(
        position = tooltipPosition,
        backgroundColor = backgroundColor,
        cornerRadiusDp = cornerRadiusDp,
        arrowHeight = arrowHeight,
        elevation = elevation,
        onDismissRequest = remember { { isShowTooltip = !isShowTooltip } },
        content = tooltipContent
    )

    requesterView(
        modifier
            .noRippleClickable(onClick = remember(enabled) { { if (enabled) isShowTooltip = !isShowTooltip } })
            .onGloballyPositioned { coordinates -> tooltipPosition = calculateTooltipPopupPosition(view, coordinates) })
}

@Composable
fun TooltipAutoPopup(
    position: TooltipPopupPosition,
    cornerRadiusDp: Dp = 4.dp,
    backgroundColor: Color = MaterialTheme.colors.background,
    arrowHeight: Dp = 4.dp,
    elevation: Dp = 2.dp,
    horizontalPadding: Dp = 16.dp,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    var popupAlignment: Alignment = Alignment.TopCenter
    var popupOffset: IntOffset = position.offset
    val density = LocalDensity.current
    val horizontalPaddingPx = density.run { horizontalPadding.toPx() }
    // Seeded only from the first position's centerPositionX; later values arrive solely through
    // the provider's onArrowPositionChange callback.
    var arrowPositionX by remember { mutableStateOf(position.centerPositionX) }
    val arrowHeightPx = density.run { arrowHeight.toPx().roundToInt() }

    // Move the popup three arrow heights away from the anchor
    when (position.alignment) {
        TooltipAlignment.TopCenter -> {
            popupAlignment = Alignment.TopCenter
            // Example: 4.dp arrow at density 2 gives 8px, so the offset shifts 24px down from the
            // anchor's bottom edge.
            popupOffset = position.offset.copy(y = position.offset.y + (arrowHeightPx * 3))
        }
        TooltipAlignment.BottomCenter -> {
            popupAlignment = Alignment.BottomCenter
            // Same 24px example, shifted upward so the bubble clears the anchor's top edge.
            popupOffset = position.offset.copy(y = position.offset.y - (arrowHeightPx * 3))
        }
    }

    val popupPositionProvider =
        remember(popupAlignment, popupOffset) {
            TooltipAlignmentOffsetPositionProvider(
                alignment = popupAlignment,
                offset = popupOffset,
                centerPositionX = position.centerPositionX,
                horizontalPaddingPx = horizontalPaddingPx,
                onArrowPositionChange = {
                    arrowPositionX = it
                })
        }

    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(dismissOnBackPress = false)
    ) {
        // Reading arrowPositionX here recomposes the shape whenever the provider reports a new
        // arrow x.
        val shape = TooltipShape(
            cornerRadius = cornerRadiusDp,
            arrowHeight = arrowHeight,
            arrowPositionX = arrowPositionX,
            isArrowBelow = position.alignment == TooltipAlignment.TopCenter
        )

        BubbleLayout(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            shape = shape,
            backgroundColor = backgroundColor,
            elevation = elevation,
            content = content
        )
    }
}

@Composable
fun BubbleLayout(
    modifier: Modifier = Modifier,
    shape: TooltipShape,
    backgroundColor: Color,
    elevation: Dp,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier
            .widthIn(max = 304.dp)
            .background(color = backgroundColor, shape = shape),
        shape = shape,
        elevation = elevation
    ) {
        Box(
            modifier = Modifier.background(color = backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            content.invoke()
        }
    }
}

/**
 * Calculate view best position to show tooltip
 */
fun calculateTooltipPopupPosition(
    view: View,
    coordinates: LayoutCoordinates?
): TooltipPopupPosition {
    // Without coordinates the default TooltipPopupPosition is returned.
    if (coordinates == null) return TooltipPopupPosition()

    val displayFrame = Rect()
    view.getWindowVisibleDisplayFrame(displayFrame)

    val boundsInWindow = coordinates.boundsInWindow()
    val topRemainHeight = boundsInWindow.top - displayFrame.top
    // Example: frame top 50, bottom 1850; anchor top 300, bottom 400 gives 250 above and 1400
    // below, so TopCenter is chosen.
    val bottomRemainHeight = (displayFrame.bottom - displayFrame.top) - boundsInWindow.bottom

    // This is the anchor's horizontal centre: left 100, right 300 gives 200.
    val itemRightPosition = boundsInWindow.right -
        (boundsInWindow.right - boundsInWindow.left) / 2
    // Example: centre 200 with a frame centreX of 540 gives -340, moving the centre-aligned popup
    // left toward the anchor.
    val directionPositionX = itemRightPosition - displayFrame.centerX()

    // Show the tooltip on the side of the view with more free space
    return if (topRemainHeight < bottomRemainHeight) {
        TooltipPopupPosition(
            offset = IntOffset(directionPositionX.toInt(), coordinates.size.height),
            alignment = TooltipAlignment.TopCenter,
            centerPositionX = itemRightPosition
        )
    } else {
        TooltipPopupPosition(
            offset = IntOffset(directionPositionX.toInt(), -coordinates.size.height),
            alignment = TooltipAlignment.BottomCenter,
            centerPositionX = itemRightPosition
        )
    }
}
