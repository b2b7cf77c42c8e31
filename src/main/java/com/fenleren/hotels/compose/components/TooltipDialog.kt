/*
 * Shows a tutorial-style overlay: a full-screen dialog darkens everything except a circle around a
 * highlighted component and floats a tooltip with an arrow above it. TooltipDialogPopup derives
 * the circle from the component's offset and size and passes it to HighlightedComponent. It then
 * places a Popup whose position provider reads the tooltip's measured size. TooltipContent writes
 * that size through onSizeChanged, while the provider writes the tooltip's left edge into a second
 * state that TooltipContent turns into the arrow's x coordinate.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider

import com.fenleren.hotels.compose.theme.RadissonHotelTheme

import kotlin.math.roundToInt

@Composable
fun TooltipDialogPopup(
    content: @Composable () -> Unit,
    offset: Offset,
    size: IntSize,
    backgroundColor: Color = RadissonHotelTheme.colors.black,
) {
    val density = LocalDensity.current
    val tooltipOffset = IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
    // Written by TooltipContent's onSizeChanged and read by the position provider; it stays zero
    // until the first measurement, so the first placement uses zero width and height.
    val tooltipSize = remember { mutableStateOf(IntSize.Zero) }

    // Tooltip left edge in pixels; it holds 16dp in px until calculatePosition overwrites it, and
    // TooltipContent subtracts it to place the arrow relative to the tooltip.
    val xArrowDiffPosition = remember { mutableStateOf(density.run { 16.dp.roundToPx() }.toFloat()) }
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr

    // Places the tooltip above the highlighted point and records its horizontal start for the arrow
    val popupPositionProvider = object : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize,
        ): IntOffset {
            // LTR puts the tooltip's right edge 24dp from the window's right edge; RTL puts its
            // left edge 24dp from the left. Example: window 1080px, 24dp = 72px at 3x density,
            // tooltip 900px wide gives x = 108.
            val xPosition = if (isLtr) {
                windowSize.width - density.run { 24.dp.roundToPx() } - tooltipSize.value.width
            } else {
                density.run { 24.dp.roundToPx() }
            }
            // This is snapshot state, so composables reading xArrowDiffPosition.value recompose
            // with the new left edge.
            xArrowDiffPosition.value = xPosition.toFloat()
            // The tooltip's bottom sits 12dp above the highlighted point's y, e.g. offset.y 500,
            // tooltip height 200 and 12dp = 36px give y = 264.
            return IntOffset(
                x = xPosition,
                y = offset.y.toInt() - tooltipSize.value.height - density.run { 12.dp.roundToPx() },
            )
        }
    }

    // A negative offset.y hides the whole overlay.
    AnimatedVisibility(visible = offset.y >= 0) {
        // Both dismiss flags are off and onDismissRequest does nothing, so back press and outside
        // taps never close it; it goes away only when offset.y turns negative or this leaves
        // composition.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnClickOutside = false,
                dismissOnBackPress = false,
                usePlatformDefaultWidth = false,
            ),
        ) {
            // size.width / 2 is integer division: a 48x48 component at (100f, 300f) gives center
            // (124f, 324f) and radius 24, and a width of 49 also gives radius 24.
            val highlightedCenter = Offset(
                x = offset.x + (size.width / 2) ,
                y = offset.y + (size.height / 2) ,
            )
            val highlightedRadius = size.width / 2

            HighlightedComponent(
                center = highlightedCenter,
                radius = highlightedRadius.toFloat(),
                backgroundColor = RadissonHotelTheme.colors.tutorialBackground,
            )
            // Overscroll effects are turned off for everything inside the dialog.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The dialog window's dim is set to zero so the canvas overlay is the only
                // darkening; the safe cast skips this when the view's parent is not a
                // DialogWindowProvider.
                val view = LocalView.current
                (view.parent as? DialogWindowProvider)?.window?.setDimAmount(0f)
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    Popup(
                        popupPositionProvider = popupPositionProvider,
                        onDismissRequest = {},
                        content = {
                            TooltipContent(
                                content = content,
                                offset = tooltipOffset,
                                size = size,
                                tooltipSize = tooltipSize,
                                backgroundColor = backgroundColor,
                                xPaddingPosition = xArrowDiffPosition.value,
                            )
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun HighlightedComponent(
    center: Offset,
    radius: Float,
    backgroundColor: Color,
) {
    Canvas(
        modifier = Modifier.fillMaxSize(),
    ) {
        // An oval in a square rect is a circle, which becomes the undimmed hole.
        val clippedPath = Path().apply {
            addOval(
                Rect(
                    center = Offset(center.x, center.y),
                    radius = radius,
                ),
            )
        }
        // Fills everything except the circle around the highlighted component
        clipPath(clippedPath, clipOp = ClipOp.Difference) {
            drawRect(SolidColor(backgroundColor))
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
    xPaddingPosition: Float,
) {
    // The arrow x is the highlighted center measured from the tooltip's left edge, e.g. offset.x
    // 300, width 48 and left edge 60 give 264. It uses the rounded IntOffset, unlike the circle's
    // float center.
    val tooltipShape = TooltipShape(
        cornerRadius = 16.dp,
        arrowHeight = 6.dp,
        arrowPositionX = offset.x.toFloat() + size.width / 2 - xPaddingPosition,
        false,
    )
    Tooltip(
        modifier = Modifier
            .onSizeChanged {
                // Feeds the position provider, which needs the height to lift the tooltip above
                // the highlighted point.
                tooltipSize.value = it
            },
        content = content,
        shape = tooltipShape,
        backgroundColor = backgroundColor,
    )
}

@Composable
private fun Tooltip(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    shape: TooltipShape,
    backgroundColor: Color,
) {
    // The Surface clips to the tooltip shape with 2dp elevation, while the inner Box paints the
    // background color and pads the content by 8dp.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = shape,
        elevation = 2.dp,
    ) {
        Box(
            modifier = Modifier
                .background(color = backgroundColor)
                .padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
