/*
 * Groups a stay confirmation's occupancy, rooms and rate into one value for the confirmation
 * screen to read.
 */
package com.fenleren.hotels.confirmation.presenter.viewmodel

import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.confirmation.domain.model.CheckoutRate
import com.fenleren.hotels.confirmation.domain.model.RoomConfirm
import com.fenleren.hotels.confirmation.domain.model.StayConfirm

data class ConfirmOccupancyViewModel(
        val occupancy: CheckoutOccupancy,
        val rooms: List<RoomConfirm>,
        val rate: CheckoutRate
) {
    constructor(stayConfirm: StayConfirm) : this(
            stayConfirm.occupancy,
            stayConfirm.rooms,
            stayConfirm.rate
    )

    /**
     * Counts the entries in the confirmed room list, not the guests recorded in the occupancy.
     */
    fun numberOfRooms(): Int = rooms.size
}
