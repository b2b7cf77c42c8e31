/*
 * Reads the first visible item's scroll offset, in pixels, anew on each call.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.lazy.LazyListState

private class FirstVisibleItemOffset(private val lazyState: LazyListState) : () -> Int {
    override fun invoke() = lazyState.firstVisibleItemScrollOffset
}
