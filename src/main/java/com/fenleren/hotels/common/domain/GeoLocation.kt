package com.fenleren.hotels.common.domain

/**
 * Holds a reference to a country and a city
 */
data class GeoLocation(
    val country: String,
    val city: String
)
