/*
 * Collects the modules of each bookings feature, from adjusted bookings through the summary hotel
 * info, into one list that can be registered together.
 */
package com.fenleren.hotels.bookings

import com.fenleren.hotels.bookings.adjustedbooking.di.adjustedBookingModule
import com.fenleren.hotels.bookings.cancelbooking.di.cancelBookingModule
import com.fenleren.hotels.bookings.cancelroom.di.cancelRoomModule
import com.fenleren.hotels.bookings.confirmcancelbooking.di.confirmCancelBookingModule
import com.fenleren.hotels.bookings.confirmcancelroom.di.confirmCancelRoomModule
import com.fenleren.hotels.bookings.missingbookings.di.missingBookingsModule
import com.fenleren.hotels.bookings.root.di.bookingsModule
import com.fenleren.hotels.bookings.summaryhotelinfo.summaryInfoHotelModule

/**
 * Holds eight entries in declared order; a new bookings feature module has to be added here to be
 * included with the rest.
 */
val bookingsModules = listOf(
    adjustedBookingModule,
    cancelBookingModule,
    cancelRoomModule,
    confirmCancelBookingModule,
    confirmCancelRoomModule,
    missingBookingsModule,
    bookingsModule,
    summaryInfoHotelModule
)
