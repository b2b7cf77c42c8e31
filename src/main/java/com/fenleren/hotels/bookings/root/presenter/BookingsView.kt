package com.fenleren.hotels.bookings.root.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView

/**
 * Declares what the bookings presenter asks of its screen: per-field error toggles and past or
 * cancelled booking messages.
 */
interface BookingsView : AlertView, LoadingView {
    fun toggleMissingFirstNameError(isError: Boolean)
    fun toggleMissingLastNameError(isError: Boolean)
    fun toggleMissingBookingNumberError(isError: Boolean)

    fun showBookingPast()
    fun showBookingCanceled()
}
