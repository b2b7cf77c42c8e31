/*
 * Binds a room index so each new child count reaches onUiEvent as OnChildrenUpdated(index, count).
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private class SearchOccupancyChildrenChanged(
    private val onUiEvent: (SearchOccupancyUIEvent) -> Unit,
    private val index: Int,
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        onUiEvent(SearchOccupancyUIEvent.OnChildrenUpdated(index, count))
    }
}
