/*
 * Feeds the occupancy screen into a lazy list. It first calls SearchOccupancyContent with the
 * state and the event sink, then adds one item per entry in state.rooms. Each room's adult, child
 * and age changes come back through onUiEvent as events tagged with that room's position.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import com.fenleren.hotels.revamp.search.occupancy.ui.SearchOccupancyUIEvent.OnAdultsUpdated
import com.fenleren.hotels.revamp.search.occupancy.ui.SearchOccupancyUIEvent.OnAgeUpdated
import com.fenleren.hotels.revamp.search.occupancy.ui.SearchOccupancyUIEvent.OnChildrenUpdated

internal class SearchOccupancyLazyListContent(
    private val state: SearchOccupancyState,
    private val onUiEvent: (SearchOccupancyUIEvent) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            SearchOccupancyContent(state, onUiEvent)
            // The item's position becomes roomIndex in every event. Each remember is keyed on
            // onUiEvent and roomIndex, so each callback stays the same object across
            // recompositions until one of those changes.
            itemsIndexed(state.rooms) { roomIndex, room ->
                RoomOccupancyComponent(
                    roomIndex = roomIndex,
                    room = room,
                    onAdultsUpdate = remember(onUiEvent, roomIndex) { { onUiEvent(OnAdultsUpdated(roomIndex, it)) } },
                    onChildrenUpdate = remember(onUiEvent, roomIndex) { { onUiEvent(OnChildrenUpdated(roomIndex, it)) } },
                    onAgeUpdate = remember(onUiEvent, roomIndex) { { childIndex, age -> onUiEvent(OnAgeUpdated(roomIndex, childIndex, age)) } },
                )
            }
        }
    }
}
