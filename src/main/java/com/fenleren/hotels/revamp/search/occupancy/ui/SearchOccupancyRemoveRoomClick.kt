/*
 * Click handler that forwards OnRemoveRoomClicked to onUiEvent, used for the decrement action of
 * the rooms counter.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

internal class SearchOccupancyRemoveRoomClick(
    private val onUiEvent: (SearchOccupancyUIEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onUiEvent(SearchOccupancyUIEvent.OnRemoveRoomClicked)
    }
}
