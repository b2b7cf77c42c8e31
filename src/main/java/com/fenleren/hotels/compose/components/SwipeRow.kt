/*
 * Wraps Material SwipeToDismiss for rows that can only be swiped from end to start, drawing
 * contentSwipe behind the row and content in a white full-width box. SwipeToDismissRow splits the
 * flow into two steps driven by the caller, while BasicSwipeToDismissRow resets the row and
 * reports the item in one step.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A completed swipe while dismiss is false reports the item through swipeAction; once the caller
 * sets dismiss to true, the row is reset and dismissedEvent is called.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> SwipeToDismissRow(
    item: T,
    swipeAction: (T) -> Unit,
    dismiss: Boolean,
    dismissedEvent: () -> Unit,
    contentSwipe: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val state = rememberDismissState()
    if (state.isDismissed(DismissDirection.EndToStart) && dismiss.not()) {
        swipeAction.invoke(item)
    }
    SwipeToDismiss(state = state,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            contentSwipe.invoke()
        },
        dismissContent = {
            Box(Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .background(Color.White)) {
                content.invoke()
            }
        })
    if (dismiss && state.currentValue != DismissValue.Default) {
        // Keyed on state and dismissedEvent, so the suspend block is rebuilt whenever the caller
        // passes a new callback.
        val resetAndDismiss = remember(state, dismissedEvent) {
            suspend {
                // reset suspends until the row is back at Default, so dismissedEvent runs only
                // after the content is shown again.
                state.reset()
                dismissedEvent()
            }
        }
        // Keyed on Unit, the effect starts once when the condition becomes true and is cancelled
        // if the condition turns false before it finishes.
        LaunchedEffect(Unit) {
            resetAndDismiss.invoke()
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun <T> BasicSwipeToDismissRow(
    item: T,
    onEndSwipe: (T) -> Unit,
    contentSwipe: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val dismissState = rememberDismissState()
    SwipeToDismiss(state = dismissState,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            contentSwipe.invoke()
        },
        dismissContent = {
            Box(Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .background(Color.White)) {
                content.invoke()
            }
        })
    // Only EndToStart is allowed, so DismissedToStart is the only dismissed value; the row is
    // reset before onEndSwipe receives the item.
    if (dismissState.currentValue == DismissValue.DismissedToStart) {
        LaunchedEffect(Unit) {
            dismissState.reset()
            onEndSwipe(item)
        }
    }
}
