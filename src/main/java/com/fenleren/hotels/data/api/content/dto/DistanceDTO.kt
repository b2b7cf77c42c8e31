/*
 * Holds one distance in both kilometres and miles and maps it to the domain Distance.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Distance

data class DistanceDTO(
    val km: Double,
    val miles: Double
) {
    /**
     * Copies both values as given, with no conversion between units.
     */
    fun toDomain(): Distance {
        return Distance(
            km = km,
            miles = miles
        )
    }
}
