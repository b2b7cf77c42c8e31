/*
 * Registers a Koin factory that builds a fresh room guests view model on each injection.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.di

import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryServiceNew
import com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui.BookingSummaryRoomGuestsViewModel
import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.compose.navigation.Navigator
import org.koin.core.qualifier.named
import org.koin.dsl.module

val roomGuestsModule = module {
    // Parameters are destructured by position, so callers pass the BookingRequest first and then
    // the room number; the navigator is the one registered under the BookingsDestination
    // qualifier.
    factory { (bookingRequest: BookingRequest, roomNumber: Int) ->
        BookingSummaryRoomGuestsViewModel(
            bookingRequest,
            roomNumber,
            get<Navigator<BookingsDestination>>(qualifier = named<BookingsDestination>()),
            get<BookingSummaryServiceNew>()
        )
    }
}
