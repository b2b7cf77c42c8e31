/*
 * Immutable data describing one booked room in the bookings summary, with its options, occupancy,
 * rate name and breakfast flag.
 */
package com.fenleren.hotels.bookings.bookingssummary.domain

import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.RoomOption

data class BookingsRoomViewModel(
    val name: String,
    val options: List<RoomOption>,
    val checkoutOccupancy: CheckoutOccupancy,
    val nameRate: String,
    val breakfastIncluded: Boolean,
)
