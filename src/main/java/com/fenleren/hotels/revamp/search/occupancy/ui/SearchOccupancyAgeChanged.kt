/*
 * Binds a room index to a (childIndex, age) callback, and each call emits OnAgeUpdated(index,
 * childIndex, age) with a null age passed through unchanged.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private class SearchOccupancyAgeChanged(
    private val onUiEvent: (SearchOccupancyUIEvent) -> Unit,
    private val index: Int,
) : (Int, Int?) -> Unit {
    override fun invoke(childIndex: Int, age: Int?) {
        onUiEvent(SearchOccupancyUIEvent.OnAgeUpdated(index, childIndex, age))
    }
}
