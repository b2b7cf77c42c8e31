/*
 * Loads the user's bookings by awaiting the presenter's getMyBookings call.
 */
package com.fenleren.hotels.home.root.presenter

internal suspend fun HomePresenter.loadMyBookingsOnReady() {
    getMyBookings()
}
