/*
 * Click handler that sends OnBackClicked to the onUiEvent callback given in its constructor.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private class SearchOccupancyBackClick(
    private val onUiEvent: (SearchOccupancyUIEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onUiEvent(SearchOccupancyUIEvent.OnBackClicked)
    }
}
