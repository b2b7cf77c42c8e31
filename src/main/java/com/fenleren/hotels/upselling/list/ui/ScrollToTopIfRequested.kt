package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls the list to the top and dispatches [UpsellingAction.ScrolledToTop] when [state] has
 * [UpsellingScreenState.scrollToTop] set.
 */
fun scrollToTopIfRequested(
    state: UpsellingScreenState,
    scope: CoroutineScope,
    lazyState: LazyListState,
    onAction: (UpsellingAction) -> Unit
) {
    if (state.scrollToTop) {
        scope.launch {
            // ScrolledToTop follows the jump; while scrollToTop stays set, each call launches
            // another scroll.
            lazyState.scrollToItem(0)
            onAction(UpsellingAction.ScrolledToTop)
        }
    }
}
