/*
 * User actions the occupancy screen sends to onUiEvent. Count and age edits carry their room's
 * position, while the data objects are clicks with no payload.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

sealed class SearchOccupancyUIEvent {
    /**
     * index is the room's position in state.rooms, as supplied by itemsIndexed.
     */
    data class OnAdultsUpdated(
        val index: Int,
        val adults: Int
    ) : SearchOccupancyUIEvent()

    data class OnChildrenUpdated(
        val index: Int,
        val children: Int
    ) : SearchOccupancyUIEvent()

    /**
     * childIndex picks a child within the room at roomIndex.
     */
    data class OnAgeUpdated(
        val roomIndex: Int,
        val childIndex: Int,
        val age: Int?
    ) : SearchOccupancyUIEvent()

    data object OnAddRoomClicked : SearchOccupancyUIEvent()
    data object OnRemoveRoomClicked : SearchOccupancyUIEvent()
    data object OnCloseDialogClicked : SearchOccupancyUIEvent()
    data object OnApplyClicked : SearchOccupancyUIEvent()
    data object OnBackClicked : SearchOccupancyUIEvent()
    data object OnContactUsClicked : SearchOccupancyUIEvent()
}
