/*
 * Binds a room index so a counter's (Int) -> Unit callback reports adult counts as
 * OnAdultsUpdated(index, count).
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private class SearchOccupancyAdultsChanged(
    private val onUiEvent: (SearchOccupancyUIEvent) -> Unit,
    private val index: Int,
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        onUiEvent(SearchOccupancyUIEvent.OnAdultsUpdated(index, count))
    }
}
