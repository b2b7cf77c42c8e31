/*
 * Picks one hotel's distance or rating out of per-search lists by matching its code, returning
 * null when the list is null or holds no match.
 */
package com.fenleren.hotels.resultspage.root.presenter

import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.HotelDistance
import com.fenleren.hotels.common.domain.HotelRating

fun createDownTownDistance(
    hotelCode: String,
    downtownDistance: List<HotelDistance>?,
    distanceUnit: DistanceUnits
): Double? {
    // Only the first entry whose name equals the code is used, and the unit chooses its km or
    // miles value.
    return downtownDistance?.firstOrNull { it.name == hotelCode }?.distance
        ?.let { hotelDistance ->
            when (distanceUnit) {
                DistanceUnits.KM -> hotelDistance.km
                DistanceUnits.MILES -> hotelDistance.miles
            }
        }
}

internal fun createBubbleRating(hotelCode: String, ratings: List<HotelRating>?): Double? {
    return ratings?.firstOrNull { it.code == hotelCode }?.bubbleRating
}
