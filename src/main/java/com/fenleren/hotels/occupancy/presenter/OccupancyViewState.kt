/*
 * Builds the occupancy screen state from saved search preferences: every OccupancyTypeModel entry
 * is offered, and the preselected one is the preset whose counts match the preferences, otherwise
 * MORE.
 */
package com.fenleren.hotels.occupancy.presenter

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.occupancy.presenter.model.OccupancyModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyTypeModel

data class OccupancyViewState(
    val occupancyTypes: List<OccupancyTypeModel>,
    val occupancySelected: OccupancyTypeModel
) {
    constructor(searchPreferences: SearchPreferences) : this(
        occupancyTypes = OccupancyTypeModel.entries,
        occupancySelected = when (OccupancyModel(searchPreferences)) {
            OccupancyTypeModel.ONE_ADULTS.occupancy -> OccupancyTypeModel.ONE_ADULTS
            OccupancyTypeModel.TWO_ADULTS.occupancy -> OccupancyTypeModel.TWO_ADULTS
            else -> OccupancyTypeModel.MORE
        }
    )
}
