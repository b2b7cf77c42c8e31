/*
 * Holds one distance already expressed in kilometres and miles; getDistance returns the stored
 * figure for a unit and never converts.
 */
package com.fenleren.hotels.common.domain

data class Distance(
    val km: Double,
    val miles: Double
) {
    fun getDistance(distanceUnits: DistanceUnits): Double {
        return when(distanceUnits){
            DistanceUnits.KM -> this.km
            DistanceUnits.MILES -> this.miles
        }
    }
}
