package com.fenleren.hotels.bookings.missingbookings.domain

/** The signed-in B2C member's names, pre-filled in the missing-booking form. */
data class MissingBookingCustomerInfo(val firstName: String, val lastName: String)
