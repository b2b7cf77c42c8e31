/*
 * Function object that forwards each call to the wrapped goToFutureBookings callback.
 */
package com.fenleren.hotels.home.root.view

class GoToFutureBookingsClick(private val goToFutureBookings: () -> Unit) : () -> Unit {
    override fun invoke() = goToFutureBookings()
}
