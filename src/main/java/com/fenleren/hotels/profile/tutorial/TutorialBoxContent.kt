/*
 * Composable content for one tutorial step: it sets the hosting dialog window's dim amount to
 * zero, then fills the available space with a vertically scrollable box that stacks the
 * highlighted component and its tooltip from the top-left corner. The class holds the step's
 * inputs and four mutable states owned by the caller. On each composition the tooltip reads
 * height, vertical offset, orientation and visibility from those states. It gets a remembered
 * setter that lets it write its height back, so any height it reports recomposes this content with
 * the new value.
 */
package com.fenleren.hotels.profile.tutorial

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Only toolTipHeight can be written from here, through the setter passed to the tooltip; the other
 * three states are only read.
 */
internal class TutorialBoxContent(
    private val scrollState: ScrollState,
    private val componentHeight: Dp,
    private val model: TutorialComponentModel,
    private val paddingPx: Float,
    private val cornerRadius: CornerRadius,
    private val backgroundColor: Color,
    private val state: TutorialViewState,
    private val onNextClicked: () -> Unit,
    private val onSkipClicked: () -> Unit,
    private val toolTipHeight: MutableState<Int>,
    private val toolTipVerticalOffset: MutableState<Dp>,
    private val tooltipOrientation: MutableState<TooltipOrientation>,
    private val tooltipVisibility: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Turn off the dimming of the hosting dialog window, if there is one.
        val localView = LocalView.current
        (localView.parent as? DialogWindowProvider)?.window?.setDimAmount(0f)

        // The scroll position lives in the caller's ScrollState rather than in this composable,
        // and both children are aligned from the top-left.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            contentAlignment = Alignment.TopStart
        ) {
            // Emitted first, so the tooltip that follows is drawn above it in the box.
            TutorialHighlightedComponent(
                componentHeight = componentHeight,
                model = model,
                paddingPx = paddingPx,
                cornerRadius = cornerRadius,
                backgroundColor = backgroundColor
            )

            // remember keeps one setter across recompositions, so the tooltip always gets the same
            // callback; with no key, it keeps the first toolTipHeight state even if a later
            // instance passes another.
            val onToolTipHeight = remember { ToolTipHeightSetter(toolTipHeight = toolTipHeight) }
            // The states' values are read here during composition, so a change to any of them
            // recomposes this content and passes the new values down.
            TutorialTooltip(
                model = model,
                isLast = state.isLast,
                toolTipHeight = toolTipHeight.value,
                toolTipVerticalOffset = toolTipVerticalOffset.value,
                orientation = tooltipOrientation.value,
                tooltipVisibility = tooltipVisibility.value,
                updateToolTipHeight = onToolTipHeight,
                onNextClicked = onNextClicked,
                onSkipClicked = onSkipClicked
            )
        }
    }
}
