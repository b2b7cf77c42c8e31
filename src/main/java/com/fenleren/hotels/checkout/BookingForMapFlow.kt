/*
 * Adapts a flow of details view models into a flow of default booking-for tabs, mapping each value
 * through the collector wrapper on every collect.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookingForMapFlow(private val source: Flow<MyDetailsViewModel?>) : Flow<BookingFor?> {
    override suspend fun collect(collector: FlowCollector<BookingFor?>) {
        // Each collect call starts a new collection of the source.
        source.collect(BookingForMapCollector(collector))
    }
}
