/*
 * Shows one item as a row that can only be swiped from end to start, with contentSwipe behind it
 * and content in a white full-width box. A finished swipe passes the item to swipeAction unless
 * dismiss is already true. While dismiss is true and the row is still swiped, the state is reset
 * and dismissedEvent is called.
 */
package com.fenleren.hotels.designsystem.components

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@ExperimentalMaterialApi
@Composable
fun <T> DSSwipeToDismiss(
    item: T,
    swipeAction: (item: T) -> Unit,
    dismiss: Boolean,
    dismissedEvent: () -> Unit,
    contentSwipe: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    val state = rememberDismissState()

    // Keyed on the dismissed state, so swipeAction fires once each time the row becomes
    // dismissed while dismiss is false.
    val dismissedEndToStart = state.isDismissed(DismissDirection.EndToStart)
    LaunchedEffect(key1 = dismissedEndToStart) {
        if (dismissedEndToStart && !dismiss) {
            swipeAction(item)
        }
    }

    // Only end-to-start swipes are allowed, the same direction the effect above checks.
    SwipeToDismiss(
        state = state,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            contentSwipe()
        },
        dismissContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .background(color = Color.White)
            ) {
                content()
            }
        }
    )

    // Once the swipe is handled, snap the item back and report the dismissal
    if (dismiss && state.currentValue != DismissValue.Default) {
        // Keyed on Unit, this runs once each time the branch is entered. reset returns
        // currentValue to Default, which drops the branch, so a later swipe can run it again.
        LaunchedEffect(key1 = Unit) {
            state.reset()
            dismissedEvent()
        }
    }
}
