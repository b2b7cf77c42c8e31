package com.fenleren.hotels.bookings.cancelroom.view

/**
 * Bundle key for the room argument; writer and reader must use the same key.
 */
private const val EXTRA_CANCELLATION_ROOM = "extra_cancellation_room"

private const val EXTRA_CANCEL_RESERVATION = "extra_cancel_reservation"
