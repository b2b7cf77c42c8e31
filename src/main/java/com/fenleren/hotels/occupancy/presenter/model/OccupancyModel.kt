/*
 * Holds room, adult and child counts as a value type. The secondary constructor copies all three
 * from SearchPreferences, so equality against OccupancyTypeModel presets compares every count.
 */
package com.fenleren.hotels.occupancy.presenter.model

import com.fenleren.hotels.common.domain.SearchPreferences

data class OccupancyModel(
    val rooms: Int,
    val adults: Int,
    val children: Int,
) {
    constructor(searchPreferences: SearchPreferences)
            : this(searchPreferences.numOfRooms, searchPreferences.numOfAdults, searchPreferences.numOfChildren)
}
