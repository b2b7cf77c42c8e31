package com.fenleren.hotels.bookings.root

/**
 * The key string equals the constant's name, so any code reading this extra depends on that exact
 * text.
 */
const val EXTRA_BOOKING_TOKEN = "EXTRA_BOOKING_TOKEN"
