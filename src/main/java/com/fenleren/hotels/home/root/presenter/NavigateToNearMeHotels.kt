/*
 * Turns the device location into a coordinate, shows loading, saves it as the search preference,
 * then requests nearby hotels.
 */
package com.fenleren.hotels.home.root.presenter

import android.location.Location
import com.fenleren.hotels.common.domain.Coordinate

internal suspend fun Location.navigateToNearMeHotels(presenter: HomePresenter) {
    val currentLocation = Coordinate(this)

    // The dialog appears before both suspending calls, so it covers the save and the fetch.
    presenter.view?.showLoadingDialog()
    presenter.homeService.saveSearchPreferences(coordinate = currentLocation)
    presenter.getHotelNearMe(coordinate = currentLocation)
}
