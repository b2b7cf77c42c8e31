/*
 * Serializable map point, longitude before latitude; the second constructor copies both from a
 * Location.
 */
package com.fenleren.hotels.common.domain

import android.location.Location
import java.io.Serializable

data class Coordinate(
    val longitude: Double,
    val latitude: Double
) : Serializable {
    constructor(location: Location) : this(longitude = location.longitude, latitude = location.latitude)
}
