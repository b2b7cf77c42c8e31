/*
 * Pairs a stay's overall occupancy with one summary entry per booked room; the secondary
 * constructor builds those entries from room booking records, giving every entry the same stay
 * rate.
 */
package com.fenleren.hotels.bookings.bookingssummary.domain

import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.domain.StayBookings

data class OccupancyViewModel(
    val occupancy: CheckoutOccupancy,
    val rooms: List<BookingsRoomViewModel>
) {

    /**
     * Equals the size of the rooms list given at construction, so an empty list gives zero and
     * duplicate entries are each counted.
     */
    fun numberOfRooms(): Int = rooms.size

    /**
     * A room with no option gets an empty options list, otherwise a one-element list; a missing
     * rate name becomes an empty string.
     */
    constructor(stay: StayBookings, rooms: List<RoomBookingManagement>) : this(
        occupancy = stay.occupancy,
        rooms = rooms.map { room ->
            BookingsRoomViewModel(
                name = room.name,
                options = listOfNotNull(room.option),
                checkoutOccupancy = room.occupancy,
                nameRate = stay.rate.name.orEmpty(),
                breakfastIncluded = stay.rate.breakfastIncluded,
            )
        }
    )
}
