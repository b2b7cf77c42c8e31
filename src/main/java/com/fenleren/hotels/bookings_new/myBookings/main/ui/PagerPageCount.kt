/*
 * Supplies a fixed page count of three to a pager.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal object PagerPageCount : () -> Int {
    override fun invoke(): Int = 3
}
