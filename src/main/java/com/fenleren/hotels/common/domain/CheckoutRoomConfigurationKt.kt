/*
 * Copies a room configuration along with each of its guests, as a plain function and as an
 * extension that delegates to it.
 */
@file:JvmName("CheckoutRoomConfigurationKt")

package com.fenleren.hotels.common.domain

fun createRoomConfiguration(other: CheckoutRoomConfiguration): CheckoutRoomConfiguration {
    val newGuests = other.guests.map {
        when (it) {
            is CheckoutOtherGuest -> it.copy()
            is CheckoutMainGuest -> it.copy()
            is CheckoutMainGuestCopy -> it.copy()
        }
    }
    return other.copy(guests = newGuests)
}

/**
 * Renamed on the JVM, where both functions share one signature.
 */
@JvmName("createRoomConfigurationOf")
fun CheckoutRoomConfiguration.createRoomConfiguration(): CheckoutRoomConfiguration = createRoomConfiguration(this)
