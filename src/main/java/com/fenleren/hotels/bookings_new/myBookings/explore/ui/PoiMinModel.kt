/*
 * Flattens a point of interest into the type, title and distance text shown in the explore list,
 * with the distance written in the chosen unit.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.ui

import com.fenleren.hotels.atractions.domain.models.Poi
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.PoiTypeEnum
import com.fenleren.hotels.common.extensions.twoDecimalFormat
import java.math.RoundingMode

data class PoiMinModel(
    val type: PoiTypeEnum,
    val title: String,
    val distance: String,
    val distanceUnits: DistanceUnits
) {
    /**
     * Takes the km or miles value based on the unit and formats it to two decimals, rounding half
     * up.
     */
    constructor(poi: Poi, distanceUnits: DistanceUnits): this(
        type = poi.type,
        title = poi.name,
        distance = when (distanceUnits) {
            DistanceUnits.KM -> poi.distance.km.twoDecimalFormat(RoundingMode.HALF_UP)
            DistanceUnits.MILES -> poi.distance.miles.twoDecimalFormat(RoundingMode.HALF_UP)
        },
        distanceUnits = distanceUnits
    )
}
