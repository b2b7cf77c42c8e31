/*
 * Zero-argument click handler that forwards OnAddRoomClicked to the onUiEvent callback it was
 * built with.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

internal class SearchOccupancyAddRoomClick(
    private val onUiEvent: (SearchOccupancyUIEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onUiEvent(SearchOccupancyUIEvent.OnAddRoomClicked)
    }
}
