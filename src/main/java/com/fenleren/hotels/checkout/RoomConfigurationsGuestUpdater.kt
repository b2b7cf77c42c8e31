package com.fenleren.hotels.checkout

import androidx.lifecycle.MediatorLiveData
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuestCopy
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration

class RoomConfigurationsGuestUpdater(private val roomConfigurations: MediatorLiveData<List<CheckoutRoomConfiguration>>) {
    operator fun invoke(guest: CheckoutMainGuest?) {
        // Does nothing until the LiveData holds a list and a guest is given.
        val roomConfigurations = roomConfigurations.value ?: return
        guest ?: return
        // The same guestCopy goes to every room, wrapped in CheckoutMainGuestCopy for rooms after
        // the first.
        val guestCopy = guest.copy()
        this.roomConfigurations.apply {
            // Only the first room's guest list picks the branch for all rooms.
            if (roomConfigurations.first().guests.isEmpty()) {
                // Every room gets the main guest; rooms after the first get a copy of them
                this.value = roomConfigurations.mapIndexed { index, roomConfiguration ->
                    val g = if (index > 0) CheckoutMainGuestCopy(guestCopy) else guestCopy
                    roomConfiguration.copy(guests = listOf(g))
                }
            } else {
                // Rooms led by the default guest get the main guest in their first place
                this.value = roomConfigurations.map { roomConfiguration ->
                    roomConfiguration.copy(
                        guests = if (roomConfiguration.guests.first() == roomConfigurations.getDefaultGuest())
                            listOf(guestCopy) + roomConfiguration.guests.drop(1)
                        else
                            roomConfiguration.guests
                    )
                }
            }
        }
    }
}
