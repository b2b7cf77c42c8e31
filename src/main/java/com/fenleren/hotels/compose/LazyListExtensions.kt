package com.fenleren.hotels.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/** Adds one item to the list. */
fun LazyListScope.singleItem(content: @Composable LazyItemScope.() -> Unit) = item(content = content)

/** Adds one item to the grid, spanning its whole row. */
fun LazyGridScope.singleItem(content: @Composable LazyGridItemScope.() -> Unit) =
    item(span = { GridItemSpan(maxLineSpan) }, content = content)

/** True once the list is scrolled away from its very top. */
fun LazyListState.hasScrolled(): Boolean = firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0
