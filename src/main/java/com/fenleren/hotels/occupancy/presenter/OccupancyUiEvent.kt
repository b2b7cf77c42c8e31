/*
 * Lists the actions the occupancy screen sends to its view model; onUiEvent handles each case.
 */
package com.fenleren.hotels.occupancy.presenter

import com.fenleren.hotels.occupancy.presenter.model.OccupancyModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyRoomsModel

sealed interface OccupancyUiEvent {
    data class OnOccupancyClicked(val occupancyModel: OccupancyModel) : OccupancyUiEvent
    data class OnApplyClicked(val occupancyRoomsModel: List<OccupancyRoomsModel>) :
        OccupancyUiEvent

    /**
     * size is the room count checked against the limit, and the callback is told whether another
     * room may be added.
     */
    data class OnAddRoomClicked(val size: Int, val isAddRoomEnabled: (Boolean) -> Unit) :
        OccupancyUiEvent

    data object OnContactUsClicked : OccupancyUiEvent
    data object OnMoreOptionClicked : OccupancyUiEvent
    data object OnCancelAlertClicked : OccupancyUiEvent
}
