/*
 * Increments the viewed count for this presenter's hotel code.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

suspend fun RoomDisplayPresenter.recordHotelView() {
    quBitGuestCounterService.increaseHotelViewedCount(hotelCode)
}
