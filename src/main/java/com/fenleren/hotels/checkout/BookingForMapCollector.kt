/*
 * Passes each emitted details view model downstream as its default booking-for initial tab.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor

import kotlinx.coroutines.flow.FlowCollector

class BookingForMapCollector(private val downstream: FlowCollector<BookingFor?>) :
    FlowCollector<MyDetailsViewModel?> {
    override suspend fun emit(value: MyDetailsViewModel?) {
        // A null view model is forwarded as a null tab rather than skipped.
        downstream.emit(value?.defaultBookingForInitialTab)
    }
}
