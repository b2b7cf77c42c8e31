package com.fenleren.hotels.bookings.bookingssummary.view

/**
 * The string used to both store and read the booking request extra; the two sides must match.
 */
const val EXTRA_BOOKING_REQUEST = "extra_booking_request"
