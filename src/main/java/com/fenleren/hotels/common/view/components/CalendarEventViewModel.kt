/*
 * Builds calendar event data for a hotel stay: hotel name, address, start and end instants in
 * epoch milliseconds, and a description that joins the hotel name, phone and booking id. The first
 * constructor derives the instants from the booking dates and the hotel's times, falling back to
 * default check-in and check-out times. The other two take ready-made Calendar instants.
 */
package com.fenleren.hotels.common.view.components

import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.extensions.CHECKIN_DEFAULT_HOUR
import com.fenleren.hotels.common.extensions.CHECKIN_DEFAULT_MINUTE
import com.fenleren.hotels.common.extensions.CHECKOUT_DEFAULT_HOUR
import com.fenleren.hotels.common.extensions.CHECKOUT_DEFAULT_MINUTE
import java.util.Calendar
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

private val CHECKOUT_DEFAULT = LocalTime.of(CHECKOUT_DEFAULT_HOUR, CHECKOUT_DEFAULT_MINUTE)
private val CHECKIN_DEFAULT = LocalTime.of(CHECKIN_DEFAULT_HOUR, CHECKIN_DEFAULT_MINUTE)

/**
 * Turns a date and time into epoch milliseconds in the device's default time zone. Calendar months
 * start at 0, so month.ordinal is passed, which gives 0 for January. Seconds and milliseconds keep
 * their values from the current moment, because set() leaves them untouched.
 */
private fun buildTime(date: LocalDate, time: LocalTime) =
    Calendar.getInstance().apply {
        set(date.year, date.month.ordinal, date.dayOfMonth, time.hour, time.minute)
    }.timeInMillis

data class CalendarEventViewModel(
    val hotelName: String,
    val address: String,
    val startDate: Long,
    val endDate: Long,
    val description: String
) {
    /**
     * A missing address becomes an empty string. A missing hotel check-in or check-out time falls
     * back to CHECKIN_DEFAULT or CHECKOUT_DEFAULT.
     */
    constructor(hotel: Hotel, booking: Booking): this(
        hotelName = hotel.name,
        address = hotel.address?.toString() ?: "",
        startDate = buildTime(booking.stayDates.checkInDate, hotel.checkInTime ?: CHECKIN_DEFAULT),
        endDate = buildTime(booking.stayDates.checkOutDate, hotel.checkOutTime ?: CHECKOUT_DEFAULT),
        description = "${hotel.name}, ${hotel.phone}, ${booking.bookingId}"
    )

    /**
     * Keeps only the Calendars' millisecond values, so changing those Calendar objects later
     * doesn't alter this model.
     */
    constructor(booking: MyBooking, beginTime: Calendar, endTime: Calendar): this(
        hotelName = booking.hotelInfo.name,
        address = booking.hotelInfo.address.toString(),
        startDate = beginTime.timeInMillis,
        endDate = endTime.timeInMillis,
        description = "${booking.hotelInfo.name}, ${booking.hotelInfo.phone}, ${booking.bookingId}"
    )


    /**
     * Reads hotel details from the separate HotelInfo and only the booking id from the detail.
     */
    constructor(bookingDetail: BookingDetail, hotelInfo: HotelInfo, beginTime: Calendar, endTime: Calendar): this(
        hotelName = hotelInfo.name,
        address = hotelInfo.address.toString(),
        startDate = beginTime.timeInMillis,
        endDate = endTime.timeInMillis,
        description = "${hotelInfo.name}, ${hotelInfo.phone}, ${bookingDetail.bookingId}"
    )
}
