/*
 * Reports whether a LazyListState is moving toward the start of its list. It compares the first
 * visible index and offset with the values from the previous evaluation. derivedStateOf recomputes
 * the result when those reads change, and all the tracking state is remembered per list state.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
internal fun LazyListState.isScrollingUp(): Boolean {
    // These previous values are written inside the derivedStateOf block, so each evaluation
    // compares against the one before it.
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    var lastInvoked by remember(this) { mutableStateOf( true) }
    return remember(this) {
        derivedStateOf {
            val currentIndex = firstVisibleItemIndex
            val currentOffset = firstVisibleItemScrollOffset

            // At the very top of the list, always report scrolling up
            if (currentIndex == 0 && currentOffset == 0) {
                return@derivedStateOf true
            }

            // A zero offset at an item boundary gives no direction, so the last result is
            // repeated.
            if (currentOffset == 0) {
                lastInvoked
            } else if (
                (currentIndex != previousIndex && previousIndex <= currentIndex) ||
                (currentIndex == previousIndex && previousScrollOffset < currentOffset)
            ) {
                false
            } else {
                true
            }.also {
                previousIndex = currentIndex
                previousScrollOffset = currentOffset
                lastInvoked = it
            }
        }
    }.value
}
