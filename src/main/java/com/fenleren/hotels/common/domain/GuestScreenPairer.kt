/*
 * Stateless function object that puts a room list and the open-guests-screen flag, both unchanged,
 * into one Pair so they travel together as a single result.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration

internal object GuestScreenPairer : (List<CheckoutRoomConfiguration>, Boolean) -> Pair<List<CheckoutRoomConfiguration>, Boolean> {

    override fun invoke(
        rooms: List<CheckoutRoomConfiguration>, openGuestsScreen: Boolean
    ): Pair<List<CheckoutRoomConfiguration>, Boolean> = Pair(rooms, openGuestsScreen)
}
