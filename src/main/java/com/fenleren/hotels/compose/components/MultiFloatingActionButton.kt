/*
 * Draws a floating action button that, when expanded, shows a column of smaller labelled buttons
 * over a translucent white backdrop. A long press toggles the expanded state. A short press
 * collapses the menu if it is open, and otherwise calls onSimpleClick. Presses are read from a
 * shared interaction source inside a LaunchedEffect, because the main button's own onClick is
 * empty. One Transition over MultiFabState is passed to every row, and each row derives its fade
 * and scale from it. Back collapses the menu while it is open.
 */
package com.fenleren.hotels.compose.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@Composable
fun MultiFloatingActionButton(
    modifier: Modifier = Modifier,
    modifierFab: Modifier = Modifier,
    fabIcon: Painter,
    fabIconTint: Color = Color.Transparent,
    fabIconExpanded: Painter,
    fabIconExpandedTint: Color = Color.Transparent,
    backgroundColor: Color,
    contentColor: Color,
    textStyleFab: TextStyle,
    items: List<FabItem>,
    onSimpleClick: () -> Unit,
    onStateChanged: ((MultiFabState) -> Unit)? = null
) {
    // The same instance is given to the main button and keys the LaunchedEffect, so the press
    // collector starts once and sees every press on that button.
    val interactionSource = remember { MutableInteractionSource() }
    val viewConfiguration = LocalViewConfiguration.current
    var currentState by remember { mutableStateOf(MultiFabState.COLLAPSED) }
    val transition = updateTransition(targetState = currentState, label = "")

    // Toggles from transition.currentState, the state the transition last settled in, not from
    // currentState. Then it reports the new value. Remembering keyed on transition and
    // onStateChanged rebuilds the lambda when either changes.
    val changeState = remember(transition, onStateChanged) {
        {
            currentState = if (transition.currentState == MultiFabState.EXPANDED) {
                MultiFabState.COLLAPSED
            } else {
                MultiFabState.EXPANDED
            }
            onStateChanged?.invoke(currentState)
        }
    }

    // Back is intercepted only while expanded. It sets the state directly, so onStateChanged is
    // not called for this collapse.
    BackHandler(enabled = currentState == MultiFabState.EXPANDED) {
        currentState = MultiFabState.COLLAPSED
    }
    LaunchedEffect(interactionSource) {
        // A long press toggles the items; a short press collapses them or acts as a simple click.
        var isLongClick = false
        // collectLatest cancels the previous block when the next interaction arrives. With a 400
        // ms timeout, a release at 200 ms cancels the delay, so isLongClick stays false and the
        // release counts as a short press. A release at 600 ms finds isLongClick true and does
        // nothing, because the toggle already ran.
        interactionSource.interactions.collectLatest { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    // Reset at each press so a previous long press does not suppress this press's
                    // release.
                    isLongClick = false
                    delay(viewConfiguration.longPressTimeoutMillis)
                    isLongClick = true
                    changeState()
                }
                is PressInteraction.Release -> {
                    if (!isLongClick) {
                        // While expanded, a short press only collapses, and onSimpleClick is not
                        // called.
                        if (currentState == MultiFabState.EXPANDED) {
                            changeState()
                        } else {
                            onSimpleClick()
                        }
                    }
                }
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd
    ) {
        // A fixed 400 dp region anchored bottom-end holds the item column and bounds the backdrop.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            // The backdrop is white at 0.9 alpha, drawn behind the column. It appears only while
            // expanded and when there are items to show.
            if (currentState == MultiFabState.EXPANDED && items.isNotEmpty()) {
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer { alpha = 0.9f },
                    onDraw = { drawRect(Color.White) }
                )
            }
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.End
            ) {
                // Rows stay in composition while collapsed. They are hidden by their alpha and
                // scale reaching 0, not removed.
                items.forEach { item ->
                    SmallFloatingActionButtonRow(
                        item,
                        backgroundColor,
                        contentColor,
                        textStyleFab,
                        transition
                    )
                }
                // Clicks reach this button only through interactionSource. The icon is
                // fabIconExpanded when EXPANDED with a non-empty items list, and fabIcon when
                // COLLAPSED. The tint follows EXPANDED alone, whether or not there are items.
                FloatingActionButton(
                    onClick = {},
                    modifier = modifierFab,
                    interactionSource = interactionSource,
                    shape = CircleShape,
                    backgroundColor = backgroundColor,
                    contentColor = contentColor,
                    content = {
                        Icon(
                            painter = if (currentState != MultiFabState.COLLAPSED && (currentState != MultiFabState.EXPANDED || items.isNotEmpty())) fabIconExpanded else fabIcon,
                            tint = if (currentState == MultiFabState.EXPANDED) fabIconExpandedTint else fabIconTint,
                            contentDescription = null
                        )
                    }
                )
            }
        }
    }
}

/**
 * Renders one menu entry whose visibility is driven by the caller's shared transition.
 */
@Composable
fun SmallFloatingActionButtonRow(
    item: FabItem,
    backgroundColor: Color,
    contentColor: Color,
    textStyleFab: TextStyle,
    stateTransition: Transition<MultiFabState>
) {
    // Targets 1 when EXPANDED and 0 otherwise, using a tween with its default duration.
    val alpha by stateTransition.animateFloat(transitionSpec = { tween() }, label = "") { state ->
        when (state) {
            MultiFabState.EXPANDED -> 1f
            else -> 0f
        }
    }
    // Same targets as alpha, but with the transition's default spec.
    val scale by stateTransition.animateFloat(label = "") { state ->
        when (state) {
            MultiFabState.EXPANDED -> 1f
            else -> 0f
        }
    }
    // Each value is animated again toward the transition's already-animating output, so the
    // applied alpha and scale trail the transition.
    val animAlpha by animateFloatAsState(targetValue = alpha, label = "")
    val animScale by animateFloatAsState(targetValue = scale, label = "")
    // Padding comes after scale in the chain, so the 12 dp gap below each row shrinks along with
    // it.
    Row(
        modifier = Modifier
            .alpha(animAlpha)
            .scale(animScale)
            .padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Taps on the label text go to its own clickable, and taps elsewhere on the button go to
        // onClick. Both paths call onFabItemClicked.
        ExtendedFloatingActionButton(
            shape = CircleShape,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            modifier = Modifier
                .height(36.dp),
            icon = {
                Icon(
                    painter = item.icon,
                    tint = Color.Unspecified,
                    contentDescription = item.label,
                    modifier = Modifier.size(16.dp)
                )
            },
            text = {
                Text(
                    text = item.label.uppercase(),
                    style = textStyleFab,
                    modifier = Modifier
                        .clickable { item.onFabItemClicked() }
                )
            },
            onClick = { item.onFabItemClicked() },
        )
    }
}
