/*
 * Adds the rooms section to a lazy list as a single item holding a counter whose value is the
 * number of rooms in state. Incrementing sends an add-room event and decrementing sends a
 * remove-room event, both through onUiEvent.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.label

public fun LazyListScope.SearchOccupancyContent(
    state: SearchOccupancyState,
    onUiEvent: (SearchOccupancyUIEvent) -> Unit,
) {
    // Rooms counter; at least one room is always kept
    item {
        // The count comes straight from state.rooms.size, so three rooms show 3. Both handlers are
        // remembered per onUiEvent, so recomposition reuses them.
        CounterComponent(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            title = label(R.string.appSbRooms),
            counter = state.rooms.size,
            counterMinLimit = 1,
            onQuantityIncremented = remember(onUiEvent) { SearchOccupancyAddRoomClick(onUiEvent) },
            onQuantityDecremented = remember(onUiEvent) { SearchOccupancyRemoveRoomClick(onUiEvent) },
        )
    }
}
