/*
 * Shows tooltip popups whose visibility follows a caller-owned MutableState<Boolean>. Tooltip
 * copies that flag into a MutableTransitionState and keeps a Popup composed while the current or
 * target state is true. It clears the flag after a timeout or on dismiss. TooltipContent drives
 * that state with updateTransition and lays out the caller's content in a column. The TooltipBasic
 * overloads fill the column with an optional arrow icon and a TooltipText bubble.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.white

import kotlinx.coroutines.delay

private const val InTransitionDuration = 64
private const val OutTransitionDuration = 240

/**
 * Default auto-hide delay in milliseconds, counted from when the opening transition has settled.
 */
private const val TooltipTimeout = 1760L
private val TooltipElevation = 16.dp
private val TooltipPadding = 16.dp

@Composable
fun Tooltip(
    expanded: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    timeoutMillis: Long = TooltipTimeout,
    backgroundColor: Color = Color.Black,
    offset: Offset = Offset.Zero,
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
) {
    val transitionState = remember { MutableTransitionState(false) }
    // Assigned on every recomposition so the target follows the caller's flag; the transition in
    // TooltipContent then moves currentState toward it.
    transitionState.targetState = expanded.value

    // Checking both states shows the popup as soon as the flag turns true and keeps it composed
    // after the flag turns false, until currentState reaches false.
    if (transitionState.currentState || transitionState.targetState) {

        // Hide the tooltip automatically once it has settled and the timeout has passed
        if (transitionState.isIdle)
            // Runs only while the transition is idle. When the flag drops, isIdle turns false and
            // the effect leaves composition, which cancels the pending delay. The keys are the
            // state object, not its value, so reopening restarts the timer by entering composition
            // again.
            LaunchedEffect(timeoutMillis, expanded) { delay(timeoutMillis); expanded.value = false }


        Popup(
            // The popup is placed at the fixed offset, regardless of the anchor bounds
            popupPositionProvider = object : PopupPositionProvider {
                // Anchor bounds, window size and content size are ignored, and fractional offsets
                // are truncated: Offset(12.7f, 40.2f) places the popup at (12, 40) px.
                override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset =
                    IntOffset(offset.x.toInt(), offset.y.toInt())
            },
            onDismissRequest = { expanded.value = false }, properties = properties
        ) {
            Box(modifier = Modifier.padding(TooltipElevation)) {
                TooltipContent(transitionState, backgroundColor, modifier, content)
            }
        }
    }
}

@Composable
private fun TooltipContent(
    transitionState: MutableTransitionState<Boolean>,

    backgroundColor: Color,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Drives currentState toward the target; without it currentState stays false, isIdle is never
    // true while open, and the auto-hide timer never starts.
    updateTransition(transitionState, "Tooltip")
    Column(
        modifier
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        content()
    }
}

@Composable
fun TooltipBasic(
    text: AnnotatedString,
    showTooltip: MutableState<Boolean>,
    icon: Int? = null,
    backgroundColor: Color = RadissonHotelTheme.colors.black,
    offset: Offset = Offset.Zero,
    tooltipWidth: Dp = TOOLTIP_DEFAULT_WIDTH,
    arrowAlignment: Alignment.Horizontal = Alignment.Start,
    arrowPadding: Dp = 0.dp
) {
    Tooltip(
        expanded = showTooltip,
        modifier = Modifier
            .padding(top = 10.dp)
            .width(tooltipWidth),
        offset = offset
    ) {
        icon?.let {
            // The icon is aligned at arrowAlignment and padded only on that side: Start pads the
            // start, End pads the end, and any other alignment such as CenterHorizontally gets no
            // padding. Its tint is always the theme black, whatever backgroundColor is.
            Icon(
                painter = painterResource(icon), null,
                Modifier
                    .align(arrowAlignment)
                    .padding(start = if (arrowAlignment == Alignment.Start) arrowPadding else 0.dp, end = if (arrowAlignment == Alignment.End) arrowPadding else 0.dp),
                tint = RadissonHotelTheme.colors.black
            )
        }

        TooltipText(text, backgroundColor)
    }
}

/** [TooltipBasic] opened by [showToolTip], [offsetY] lower than [offset], [width] wide, arrow at [alignment]. */
@Composable
fun TooltipBasic(
    text: AnnotatedString,
    showToolTip: MutableState<Boolean>,
    icon: Int? = null,
    offset: Offset = Offset.Zero,
    width: Dp = TOOLTIP_DEFAULT_WIDTH,
    alignment: Alignment.Horizontal = Alignment.Start,
    offsetY: Dp = 0.dp,
) = TooltipBasic(
    text = text,
    showTooltip = showToolTip,
    icon = icon,
    offset = offset + Offset(0f, with(LocalDensity.current) { offsetY.toPx() }),
    tooltipWidth = width,
    arrowAlignment = alignment,
)

/** [TooltipBasic] showing [label] on [color], opened by [showToolTip]. */
@Composable
fun TooltipBasic(label: AnnotatedString, showToolTip: MutableState<Boolean>, color: Color) =
    TooltipBasic(text = label, showTooltip = showToolTip, backgroundColor = color)

@Composable
fun TooltipText(text: AnnotatedString, backgroundColor: Color) {

    // The background is drawn before the padding, so the 8dp and 6dp insets fall inside the
    // rounded bubble; fillMaxWidth takes the width of the enclosing column.
    Text(text,
       modifier = Modifier
        .background(color =backgroundColor,RoundedCornerShape(8.dp) )
        .fillMaxWidth()
        .padding(horizontal = 8.dp, vertical = 6.dp),
        textAlign = TextAlign.Center,
        style = RadissonHotelTheme.typography.body3.white
    )
}

/**
 * Default width shared by the first two TooltipBasic overloads; the label overload gets it through
 * the first overload's default.
 */
private val TOOLTIP_DEFAULT_WIDTH = 176.dp
