/*
 * Draws one step of an in-app tutorial as a full-screen dialog that cannot be dismissed: a dimmed
 * layer with a rounded hole over the highlighted component, plus a tooltip card with Skip and
 * Next/Done actions, or a confirmation dialog when the user is skipping. The tooltip is placed in
 * passes: it is first composed invisibly to measure its height, an effect then decides from the
 * space left under the hole whether it sits below or above, and a further effect reveals it and
 * animates the caller's ScrollState so both are in view. The four remembered tooltip states are
 * reset whenever the model changes, so each step is measured afresh. User input leaves only
 * through the tutorialAction callback.
 */
package com.fenleren.hotels.profile.tutorial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.compose.components.RoundedActionButtonSlim
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label
import kotlin.math.roundToInt

/**
 * Routes between the skip confirmation and the tutorial overlay and turns their callbacks into
 * TutorialAction values; it holds no state of its own.
 */
@Composable
fun TutorialComponent(
    state: TutorialViewState,
    componentHeight: Dp,
    scrollState: ScrollState,
    tutorialAction: (TutorialAction) -> Unit,
) {
    // The skip dialog wins when both flags are set, so the overlay is removed while the
    // confirmation shows; with both flags false nothing is drawn.
    when {
        state.showSkipDialog -> {
            SkipTutorialDialog(
                onAccept = { tutorialAction(TutorialAction.OnAcceptSkip) },
                onCancel = { tutorialAction(TutorialAction.OnCancelSkip) },
            )
        }
        state.showTutorial -> {
            ShowTutorialComponent(
                state = state,
                componentHeight = componentHeight,
                scrollState = scrollState,
                onNextClicked = { tutorialAction(TutorialAction.OnNext) },
                onSkipClicked = { tutorialAction(TutorialAction.OnSkipTutorial) }
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ShowTutorialComponent(
    state: TutorialViewState,
    componentHeight: Dp,
    scrollState: ScrollState,
    onNextClicked: () -> Unit,
    onSkipClicked: () -> Unit,
) {
    // A null component draws nothing, not even the dim layer.
    val model = state.component
    if (model != null) {
        val density = LocalDensity.current
        val screenHeight = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
        val paddingPx = with(density) { model.padding.toPx() }
        // Reserved margin subtracted from the free space, so the tooltip flips above the hole a
        // little before it would actually run off the content.
        val spareBottomSpace = 100.dp
        // Pixels between the padded bottom of the highlight and the end of the content, minus the
        // reserve. With density 2, componentHeight 1000.dp (2000 px), y 1200, height 300 and
        // padding 16 px: 2000 - 1200 - 300 - 16 - 200 = 284 px.
        val bottomSpaceUnderHighlightedComponent = with(density) {
            componentHeight.toPx() - model.coordinates.y - model.size.height - paddingPx - spareBottomSpace.toPx()
        }
        val cornerRadius = with(density) { model.cornerRadius.toPx() }
        val roundedCornerRadius = CornerRadius(cornerRadius, cornerRadius)

        // These states are shared by the three effects and the tooltip. Height 0 means "not
        // measured yet", and a null orientation keeps the measured tooltip hidden.
        val toolTipVerticalOffset = remember { mutableStateOf(0.dp) }
        val toolTipHeight = remember { mutableStateOf(0) }
        val tooltipOrientation = remember { mutableStateOf<TooltipOrientation?>(null) }
        val tooltipVisibility = remember { mutableStateOf(false) }
        val toolTipPadding = 10.dp
        val defaultScrollBottomPadding = 48.dp
        val tutorialBackground = RadissonHotelTheme.colors.tutorialBackground

        // On every new step the tooltip is placed provisionally under the highlight, and the
        // height, orientation and visibility are cleared. That sends TutorialTooltip back into its
        // invisible measuring pass, so a height from the previous step is never reused.
        LaunchedEffect(model) {
            toolTipVerticalOffset.value = model.getBottomRight(paddingPx).y.toDp().dp + toolTipPadding
            toolTipHeight.value = 0
            tooltipOrientation.value = null
            tooltipVisibility.value = false
        }
        // Runs once the measuring pass reports a non-zero height. If the tooltip does not fit in
        // the free space, e.g. 350 px against 284 px, it is moved above the padded top of the
        // highlight by its own height plus the gap. Otherwise it keeps the offset set by the reset
        // effect.
        LaunchedEffect(toolTipHeight.value) {
            if (toolTipHeight.value != 0) {
                if (bottomSpaceUnderHighlightedComponent < toolTipHeight.value) {
                    toolTipVerticalOffset.value = model.getTopLeft(paddingPx).y.toDp().dp - toolTipPadding - with(density) { toolTipHeight.value.toDp() }
                    tooltipOrientation.value = TooltipOrientation.TOP
                } else {
                    tooltipOrientation.value = TooltipOrientation.BOTTOM
                }
            }
        }
        // Reveals and scrolls only when a height is known and an orientation was chosen for it by
        // the effect above. While the orientation is still null, nothing is shown or scrolled.
        LaunchedEffect(model, toolTipHeight.value) {
            val orientation = tooltipOrientation.value
            if (toolTipHeight.value > 0 && orientation != null) {
                tooltipVisibility.value = true
                when (orientation) {
                    TooltipOrientation.TOP -> scrollToHighlightedBottom(
                        screenHeight,
                        scrollState,
                        density,
                        model,
                        toolTipHeight,
                        toolTipPadding,
                        defaultScrollBottomPadding,
                        toolTipVerticalOffset,
                        tween(durationMillis = 1500)
                    )
                    TooltipOrientation.BOTTOM -> scrollToTooltipBottom(
                        screenHeight,
                        scrollState,
                        model,
                        density,
                        toolTipHeight,
                        toolTipPadding,
                        defaultScrollBottomPadding,
                        tween(durationMillis = 1500)
                    )
                }
            }
        }

        // Back press and outside taps do nothing, so the step can only be left through Next, Done
        // or Skip. The default width is turned off so the overlay spans the whole screen.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,

            )
        ) {
            // Overscroll effects are disabled for the scrolling overlay below.
            CompositionLocalProvider(
                LocalOverscrollConfiguration provides null
            ) {
                // The caller's ScrollState drives this scroll, which is also the one the effects
                // animate. The canvas and the tooltip share the same scrolled coordinate space as
                // the model.
                Box(
                    modifier = Modifier.verticalScroll(scrollState)
                ) {
                    TutorialHighlightedComponent(
                        componentHeight = componentHeight,
                        model = model,
                        paddingPx = paddingPx,
                        cornerRadius = roundedCornerRadius,
                        backgroundColor = tutorialBackground
                    )
                    TutorialTooltip(
                        model = model,
                        isLast = state.isLast,
                        toolTipHeight = toolTipHeight.value,
                        toolTipVerticalOffset = toolTipVerticalOffset.value,
                        orientation = tooltipOrientation.value,
                        tooltipVisibility = tooltipVisibility.value,
                        updateToolTipHeight = { toolTipHeight.value = it },
                        onNextClicked = onNextClicked,
                        onSkipClicked = onSkipClicked
                    )
                }
            }
        }
    }
}

/**
 * Total pixel height that must fit on screen: the highlighted component, the measured tooltip and
 * the gap plus bottom margin. With density 2: 300 + 350 + 58 dp (116 px) = 766 px. The hole
 * padding is not counted.
 */
private fun calculateComponentHeight(
    model: TutorialComponentModel,
    density: Density,
    toolTipHeight: MutableState<Int>,
    toolTipPadding: Dp,
    defaultScrollBottomPadding: Dp,
): Float {
    return model.size.height +
        toolTipHeight.value +
        with(density) { (toolTipPadding + defaultScrollBottomPadding).toPx() }
}

/**
 * Used when the tooltip sits below the highlight. It scrolls so that the highlight's unpadded top
 * starts where the block of that total height would end at the screen bottom. With a screen of
 * 1600 px and a total of 766, the room is 834, and a top at 1200 gives a scroll of 366.
 */
private suspend fun scrollToTooltipBottom(
    screenHeight: Float,
    scrollState: ScrollState,
    model: TutorialComponentModel,
    density: Density,
    toolTipHeight: MutableState<Int>,
    toolTipPadding: Dp,
    defaultScrollBottomPadding: Dp,
    spec: AnimationSpec<Float>
) {
    val tooltipHeight = calculateComponentHeight(model, density, toolTipHeight, toolTipPadding, defaultScrollBottomPadding)
    val scrollWithToolTip = screenHeight - tooltipHeight
    val scrollTo = model.getTopLeft(0f).y.roundToInt() - scrollWithToolTip.roundToInt()
    scrollState.animateScrollTo(scrollTo, spec)
}

/**
 * Used when the tooltip sits above the highlight. It computes the same room, but measures from the
 * tooltip's own top offset converted to pixels instead of the highlight's top. An offset of 1000
 * px with 834 px of room scrolls to 166.
 */
private suspend fun scrollToHighlightedBottom(
    screenHeight: Float,
    scrollState: ScrollState,
    density: Density,
    model: TutorialComponentModel,
    toolTipHeight: MutableState<Int>,
    toolTipPadding: Dp,
    defaultScrollBottomPadding: Dp,
    toolTipVerticalOffset: MutableState<Dp>,
    spec: AnimationSpec<Float>
) {
    val tooltipHeight = calculateComponentHeight(model, density, toolTipHeight, toolTipPadding, defaultScrollBottomPadding)
    val scrollWithToolTip = screenHeight - tooltipHeight
    val scrollTo = with(density) { toolTipVerticalOffset.value.toPx() }.roundToInt() - scrollWithToolTip.roundToInt()
    scrollState.animateScrollTo(scrollTo, spec)
}

/**
 * Two phases. While the height is 0, an invisible copy with no-op buttons is composed only so
 * onGloballyPositioned can report its height. After that, the real card is drawn once an
 * orientation exists, animated by tooltipVisibility. Between those points nothing is drawn.
 */
@Composable
internal fun TutorialTooltip(
    model: TutorialComponentModel,
    isLast: Boolean,
    toolTipHeight: Int,
    toolTipVerticalOffset: Dp,
    orientation: TooltipOrientation?,
    tooltipVisibility: Boolean,
    updateToolTipHeight: (Int) -> Unit,
    onNextClicked: () -> Unit,
    onSkipClicked: () -> Unit,
) {
    // The measuring copy always uses BOTTOM. Both orientations add the same arrow, above or below
    // the card, so the measured height also holds for TOP.
    if (toolTipHeight == 0) {
        // Calculate tool tip height first before displaying
        ToolTipContainer(
            title = model.title,
            description = model.description,
            isLast = isLast,
            modifier = Modifier.alpha(0f),
            orientation = TooltipOrientation.BOTTOM,
            arrowOffset = 0.dp,
            verticalOffset = toolTipVerticalOffset,
            updateToolTipHeight = updateToolTipHeight,
            onNextClicked = {},
            onSkipClicked = {}
        )
    } else {
        if (orientation != null) {
            AnimatedVisibility(visible = tooltipVisibility) {
                ToolTipContainer(
                    title = model.title,
                    description = model.description,
                    isLast = isLast,
                    orientation = orientation,
                    arrowOffset = model.arrowOffset,
                    verticalOffset = toolTipVerticalOffset,
                    updateToolTipHeight = updateToolTipHeight,
                    onNextClicked = onNextClicked,
                    onSkipClicked = onSkipClicked
                )
            }
        }
    }
}

/**
 * Fills the whole scrollable height with the background colour, except a rounded rectangle built
 * from the model's top-left and size with the same padding. The highlighted content underneath
 * shows through that hole.
 */
@Composable
internal fun TutorialHighlightedComponent(
    componentHeight: Dp,
    model: TutorialComponentModel,
    paddingPx: Float,
    cornerRadius: CornerRadius,
    backgroundColor: Color,
) {
    Canvas(
        modifier = Modifier
            .requiredHeight(componentHeight)
            .fillMaxWidth()
    ) {
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(model.getTopLeft(paddingPx), model.getSize(paddingPx)),
                    cornerRadius = cornerRadius
                )
            )
        }
        // Everything except the highlighted component is covered by the background
        clipPath(path, clipOp = ClipOp.Difference) {
            drawRect(brush = SolidColor(backgroundColor))
        }
    }
}

/**
 * Dismissing the dialog, for example by tapping outside, is treated the same as Cancel.
 */
@Composable
fun SkipTutorialDialog(
    onAccept: () -> Unit,
    onCancel: () -> Unit
) {
    RadissonDialog(
        dialogBody = DialogBody(
            title = label(R.string.paSureSkipTutorial),
            acceptButton = label(R.string.paSkipTutorial),
            cancelButton = label(R.string.appGeneralCancel),
        ),
        onAcceptClicked = onAccept,
        onCancelClicked = onCancel,
        onDismissRequested = onCancel
    )
}

/**
 * Lays out one tooltip card, inset 20 dp on each side and shifted down by verticalOffset. It
 * reports its measured pixel height on every layout, which TutorialTooltip relies on for its first
 * pass. Null title or description show as empty text.
 */
@Composable
private fun ToolTipContainer(
    title: String?, description: String?,
    isLast: Boolean,
    modifier: Modifier = Modifier,
    orientation: TooltipOrientation,
    arrowOffset: Dp = 0.dp,
    verticalOffset: Dp,
    updateToolTipHeight: (Int) -> Unit,
    onNextClicked: () -> Unit,
    onSkipClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .offset(y = verticalOffset)
            .onGloballyPositioned {
                updateToolTipHeight(it.size.height)
            },
        contentAlignment = Alignment.TopStart
    ) {
        ToolTipComponent(
            arrowOffset = arrowOffset,
            orientation = orientation
        ) {
            Column(Modifier.padding(16.dp)) {
                Text(
                    text = title ?: "",
                    style = RadissonHotelTheme.typography.body1.bold
                )
                Spacer(modifier = Modifier.size(12.dp))
                HtmlText(
                    html = description ?: "",
                    style = RadissonHotelTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.size(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // On the last step the Skip link is replaced by a 1 dp spacer, so SpaceBetween
                    // still pushes the button to the trailing edge.
                    if (!isLast) {
                        Text(
                            text = label(R.string.paSkipTutorial).uppercase(),
                            modifier = Modifier.clickable {
                                onSkipClicked()
                            },
                            style = RadissonHotelTheme.typography.subtitle3.copy(
                                color = RadissonHotelTheme.colors.rustyRed
                            ).bold
                        )
                    } else {
                        Spacer(modifier = Modifier.size(1.dp))
                    }
                    // The same callback serves both labels; only the text changes between Next and
                    // Done.
                    RoundedActionButtonSlim(
                        text = if (isLast) label(R.string.paDone) else label(R.string.paNext),
                        onClick = onNextClicked
                    )
                }
            }
        }
    }
}

/**
 * Stacks the arrow and the content card in a column, centred horizontally. With BOTTOM the tooltip
 * lies below the target, so the arrow goes on top pointing up. With TOP it goes underneath
 * pointing down. arrowOffset shifts the arrow sideways from the centre.
 */
@Composable
fun ToolTipComponent(
    arrowOffset: Dp,
    modifier: Modifier = Modifier,
    orientation: TooltipOrientation,
    backgroundColor: Color = Color.White,
    shape: Shape = RoundedCornerShape(8.dp),
    content: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (orientation == TooltipOrientation.BOTTOM) {
            TooltipArrow(
                orientation = orientation,
                color = backgroundColor,
                offset = arrowOffset,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = shape
                ),
        ) {
            content()
        }
        if (orientation == TooltipOrientation.TOP) {
            TooltipArrow(
                orientation = orientation,
                color = backgroundColor,
                offset = arrowOffset,
            )
        }
    }
}

@Composable
private fun TooltipArrow(
    orientation: TooltipOrientation,
    color: Color,
    offset: Dp = 0.dp,
) {
    // A 17 by 10 dp triangle filled with the card colour. TOP draws a downward point, with the
    // full-width edge at the top and the apex at the bottom centre. BOTTOM draws the mirror image
    // pointing up.
    Box(
        modifier = Modifier
            .offset(x = offset)
            .size(width = 17.dp, height = 10.dp)
            .background(
                color = color,
                shape = GenericShape { size, _ ->
                    when (orientation) {
                        TooltipOrientation.TOP -> {
                            moveTo(0f, 0f)
                            lineTo(size.width, 0f)
                            lineTo(size.width / 2f, size.height)
                            lineTo(0f, 0f)
                        }
                        TooltipOrientation.BOTTOM -> {
                            moveTo(0f, size.height)
                            lineTo(size.width / 2f, 0f)
                            lineTo(size.width, size.height)
                            lineTo(0f, size.height)
                        }
                        else -> {}
                    }
                }
            )
    )
}
