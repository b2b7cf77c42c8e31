/*
 * Names which bottom sheet is shown: booking actions, booking directions, or the profile.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.common.domain.MyBooking

sealed class MyBookingsMainSheet {
    class Actions(val booking: MyBooking) : MyBookingsMainSheet()
    class Directions(val booking: MyBooking) : MyBookingsMainSheet()
    data object Profile : MyBookingsMainSheet()
}
