package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * Animates the list to the first item of the active tab after a tab is selected, then waits
 * `400 ms` and finally dispatches [UpsellingAction.TabAfterSelected].
 */
suspend fun tabAfterSelectSequence(
    state: UpsellingScreenState,
    lazyState: LazyListState,
    onAction: (UpsellingAction) -> Unit
) {
    if (!state.isTabSelected) {
        return
    }
    lazyState.animateScrollToItem(state.firstIndexOfActiveTab)
    // animateScrollToItem suspends until the animation ends, so TabAfterSelected comes 400 ms
    // after scrolling stops.
    delay(400)
    onAction(UpsellingAction.TabAfterSelected)
}
