/*
 * Returns the first room's first guest; throws NoSuchElementException when either list is empty.
 */
@file:JvmName("CheckoutStateViewModelKt")

package com.fenleren.hotels.checkout

import com.fenleren.hotels.common.domain.CheckoutGuest
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration

val List<CheckoutRoomConfiguration>.defaultGuest: CheckoutGuest
    get() = first().guests.first()
