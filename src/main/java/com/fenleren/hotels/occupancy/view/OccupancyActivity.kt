package com.fenleren.hotels.occupancy.view

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.compose.navigation.Navigator
import java.io.Serializable

const val EXTRA_OCCUPANCY_PREFERENCES = "extra_occupancy_preferences"

fun Navigator<*>.startOccupancyActivity(searchPreferences: SearchPreferences) {
    activity(OccupancyActivity::class) {
        // The cast selects the Serializable putExtra overload and throws at runtime if
        // SearchPreferences isn't Serializable.
        putExtra(EXTRA_OCCUPANCY_PREFERENCES, searchPreferences as Serializable)
    }
}
