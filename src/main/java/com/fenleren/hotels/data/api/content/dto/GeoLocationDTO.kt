/*
 * Maps country and city into GeoLocation by position, so their order matters.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.GeoLocation

data class GeoLocationDTO (
    val country: String,
    val city: String,
) {
    fun toDomain() = GeoLocation(country, city)
}
