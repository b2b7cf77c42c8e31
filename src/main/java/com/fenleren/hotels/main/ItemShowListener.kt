/*
 * Reports which menu position is on screen. Each per-item default forwards its MenuPosition to
 * onItemShowed, which does nothing, so an implementer overrides only that one method.
 */
package com.fenleren.hotels.main

interface ItemShowListener {
    fun onItemShowed(value: MenuItem.MenuPosition) {}

    fun onHomeItemIsShowed() {
        onItemShowed(MenuItem.MenuPosition.Home)
    }

    fun onOffersItemIsShowed() {
        onItemShowed(MenuItem.MenuPosition.Offers)
    }

    fun onBookingsItemIsShowed() {
        onItemShowed(MenuItem.MenuPosition.Bookings)
    }

    fun onProfileItemIsShowed() {
        onItemShowed(MenuItem.MenuPosition.Profile)
    }

    fun onMoreItemIsShowed() {
        onItemShowed(MenuItem.MenuPosition.More)
    }
}
