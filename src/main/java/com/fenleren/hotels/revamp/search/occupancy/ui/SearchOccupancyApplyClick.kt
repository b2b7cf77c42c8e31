/*
 * Click handler that sends OnApplyClicked to onUiEvent, wired by SearchOccupancyFooter to its Done
 * button.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

internal class SearchOccupancyApplyClick(
    private val onUiEvent: (SearchOccupancyUIEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onUiEvent(SearchOccupancyUIEvent.OnApplyClicked)
    }
}
