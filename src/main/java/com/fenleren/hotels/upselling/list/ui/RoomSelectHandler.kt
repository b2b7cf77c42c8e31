package com.fenleren.hotels.upselling.list.ui

/**
 * Function adapter that dispatches an [UpsellingAction.SelectRoom] action when a room is selected.
 */
class RoomSelectHandler(private val onAction: (UpsellingAction) -> Unit) : (CheckoutRoomModel?) -> Unit {
    /**
     * A null model is passed unchanged into SelectRoom.
     */
    override fun invoke(model: CheckoutRoomModel?) = onAction(UpsellingAction.SelectRoom(model))
}
