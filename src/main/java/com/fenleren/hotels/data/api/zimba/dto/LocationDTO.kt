package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.common.domain.Location

data class LocationDTO(
    val city: String?,
    val country: String?,
    val state: String?,
) {

    /**
     * Copies each field as is; nulls stay null in Location.
     */
    fun toDomain() = Location(
        city = city,
        country = country,
        state = state,
    )
}
