/*
 * Contract for the screen: it exposes the raw field text, shows prefilled customer info, and
 * toggles per-field missing-value errors, keyboard and cancelled-booking messages.
 */
package com.fenleren.hotels.bookings.missingbookings.presenter

import com.fenleren.hotels.bookings.missingbookings.domain.MissingBookingCustomerInfo
import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView

interface MissingBookingsView: LoadingView, AlertView{

    /**
     * May be null or empty; the presenter treats both as not filled.
     */
    val firstName: String?
    val lastName: String?
    val bookingNumber: String?
    fun showCustomerInfo(info: MissingBookingCustomerInfo)
    fun showMissingFirstNameError()
    fun hideFirstNameError()
    fun showMissingLastNameError()
    fun hideLastNameError()
    fun showMissingBookingNumberError()
    fun hideBookingNumberError()
    fun hideKeyboardScreen()
    fun showBookingCanceled()

}
