package com.fenleren.hotels.checkout

import com.fenleren.hotels.common.domain.CheckoutGuest
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration

/**
 * The guest who leads the first room, or null when there is no room or it has no guest yet.
 */
fun List<CheckoutRoomConfiguration>.getDefaultGuest(): CheckoutGuest? =
    firstOrNull()?.guests?.firstOrNull()
