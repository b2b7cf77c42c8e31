/*
 * Flattens a booking and its hotel into a request of plain counts, identifiers, date strings and
 * check-in and check-out clock times. Each of the four secondary constructors adapts one pairing
 * of a booking model with a hotel model and derives the same eleven fields. Where the hotel's
 * times are nullable, the constructors fall back to 15:00 for check-in and 11:00 for check-out.
 */
package com.fenleren.hotels.data.api.content.request

import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.MyBooking

data class PassbookRequest(
    val rooms: Int,
    val adults: Int,
    val children: Int,
    val bookingId: String,
    val hotelCode: String,
    val checkInDate: String,
    val checkOutDate: String,
    val checkInHour: Int,
    val checkInMinute: Int,
    val checkOutHour: Int,
    val checkOutMinute: Int,
) {
    /**
     * Counts rooms from the list and sums occupancy across all rooms, treating null children as 0.
     * For example, rooms with 2 adults and 1 child plus 1 adult and null children give rooms 2,
     * adults 3, children 1.
     */
    constructor(bookings: BookingDetail, hotelInfo: HotelInfo) : this(
        rooms = bookings.rooms.size,
        adults = bookings.rooms.sumOf { it.occupancy.adults },
        children = bookings.rooms.sumOf { it.occupancy.children ?: 0 },
        bookingId = bookings.bookingId,
        hotelCode = hotelInfo.code,
        checkInDate = bookings.stay.checkInDate.toString(),
        checkOutDate = bookings.stay.checkOutDate.toString(),
        checkInHour = hotelInfo.checkInTime.hour,
        checkInMinute = hotelInfo.checkInTime.minute,
        checkOutHour = hotelInfo.checkOutTime.hour,
        checkOutMinute = hotelInfo.checkOutTime.minute
    )

    /**
     * Counts guests like the HotelInfo variant, but a null check-in or check-out time replaces
     * both its hour and its minute with the defaults.
     */
    constructor(bookings: BookingDetail, hotel: Hotel) : this(
        rooms = bookings.rooms.size,
        adults = bookings.rooms.sumOf { it.occupancy.adults },
        children = bookings.rooms.sumOf { it.occupancy.children ?: 0 },
        bookingId = bookings.bookingId,
        hotelCode = hotel.code,
        checkInDate = bookings.stay.checkInDate.toString(),
        checkOutDate = bookings.stay.checkOutDate.toString(),
        checkInHour = hotel.checkInTime?.hour ?: 15,
        checkInMinute = hotel.checkInTime?.minute ?: 0,
        checkOutHour = hotel.checkOutTime?.hour ?: 11,
        checkOutMinute = hotel.checkOutTime?.minute ?: 0
    )

    /**
     * Reads occupancy once for the whole stay instead of summing it per room, and takes hotelCode
     * from the booking, so the hotel supplies only the times.
     */
    constructor(booking: Booking, hotel: Hotel) : this(
        rooms = booking.stayConfirm.rooms.size,
        adults = booking.stayConfirm.occupancy.adults,
        children = booking.stayConfirm.occupancy.children ?: 0,
        bookingId = booking.bookingId,
        hotelCode = booking.hotelCode,
        checkInDate = booking.stayDates.checkInDate.toString(),
        checkOutDate = booking.stayDates.checkOutDate.toString(),
        checkInHour = hotel.checkInTime?.hour ?: 15,
        checkInMinute = hotel.checkInTime?.minute ?: 0,
        checkOutHour = hotel.checkOutTime?.hour ?: 11,
        checkOutMinute = hotel.checkOutTime?.minute ?: 0
    )

    /**
     * MyBooking already holds a room count, and HotelInfo's times are non-null, so no defaults are
     * applied here.
     */
    constructor(booking: MyBooking, hotel: HotelInfo) : this(
        rooms = booking.rooms,
        adults = booking.occupancy.adults,
        children = booking.occupancy.children ?: 0,
        bookingId = booking.bookingId,
        hotelCode = booking.hotelCode,
        checkInDate = booking.checkInDate.toString(),
        checkOutDate = booking.checkOutDate.toString(),
        checkInHour = hotel.checkInTime.hour,
        checkInMinute = hotel.checkInTime.minute,
        checkOutHour = hotel.checkOutTime.hour,
        checkOutMinute = hotel.checkOutTime.minute
    )
}
