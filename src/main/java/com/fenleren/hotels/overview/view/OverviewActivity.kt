package com.fenleren.hotels.overview.view

import com.fenleren.hotels.compose.navigation.Navigator

const val EXTRA_UPDATE_PREFERENCES = "extra_update_preferences"

fun Navigator<*>.openHotelOverview(hotelCode: String) {
    activity(OverviewActivity::class) {
        putExtra("extra_hotel_code", hotelCode)
        // Opening the overview through this function always sets the update-preferences flag to
        // true.
        putExtra(EXTRA_UPDATE_PREFERENCES, true)
    }
}

private const val DEFAULT_LINES = 6
