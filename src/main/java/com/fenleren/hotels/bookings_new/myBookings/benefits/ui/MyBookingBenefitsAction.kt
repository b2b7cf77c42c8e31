/*
 * Lists the actions the benefits screen can send; OpenDiscover is the only one.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.ui

sealed class MyBookingBenefitsAction {
    data object OpenDiscover : MyBookingBenefitsAction()
}
