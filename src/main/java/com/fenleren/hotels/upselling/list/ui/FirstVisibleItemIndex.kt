/*
 * Reads the list's first visible item index anew on each call.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.lazy.LazyListState

private class FirstVisibleItemIndex(private val lazyState: LazyListState) : () -> Int {
    override fun invoke() = lazyState.firstVisibleItemIndex
}
