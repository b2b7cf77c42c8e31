/*
 * Koin module that builds BookingSummarySpecialRequestViewModel from a BookingRequest and a room
 * count supplied by the caller. It adds a navigator looked up under the BookingsDestination
 * qualifier and the booking summary service.
 */
@file:JvmName("SpecialRequestModuleKt")

package com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.di

import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryServiceNew
import com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.ui.BookingSummarySpecialRequestViewModel
import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.compose.navigation.Navigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val specialRequestsModule = module {
    // Parameters are destructured by position, so callers must pass the BookingRequest first and
    // the Int room count second, or resolution fails.
    viewModel { (request: BookingRequest, roomsCount: Int) ->
        BookingSummarySpecialRequestViewModel(
            request,
            roomsCount,
            get<Navigator<BookingsDestination>>(qualifier = named<BookingsDestination>()),
            get<BookingSummaryServiceNew>(),
        )
    }
}
