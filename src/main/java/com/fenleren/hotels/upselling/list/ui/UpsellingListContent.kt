/*
 * Fills a lazy list with the upselling screen's cards, choosing skeletons or real items from the
 * state. upsellingCards builds an UpsellingListContent from the state and action callback and
 * applies it to the receiving LazyListScope at once.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class UpsellingListContent(
    private val state: UpsellingScreenState,
    private val onAction: (UpsellingAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            if (state.showSkeleton) {
                // While loading, six skeleton cards stand in for the items.
                items(count = 6) {
                    UpsellingListStayOptionCardSkeleton()
                }
            } else {
                // One card per selected-room item.
                val upsellingItems = state.selectedRoomUpsellingItems
                // The content type comes from ItemContentTypeLookup, so Compose reuses item
                // compositions only between items of matching type.
                items(
                    count = upsellingItems.size,
                    contentType = ItemContentTypeLookup(DefaultItemKey, upsellingItems),
                ) { index ->
                    UpsellingItemContent(upsellingItems, onAction)(this, index)
                }
            }
            // Added after both branches, so the 80 dp space also follows the skeletons, and with
            // no items it is the list's only entry.
            item {
                Spacer(modifier = Modifier.size(80.dp))
            }
        }
    }
}

/**
 * The cards of [UpsellingScreen]'s list, followed by its bottom space.
 */
internal fun LazyListScope.upsellingCards(
    state: UpsellingScreenState,
    onAction: (UpsellingAction) -> Unit,
) = UpsellingListContent(state, onAction)(this)
