/*
 * Converts an airline record into the domain Airline.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.rewards_preference.domain.Airline

class AirlineDTO(
    val airlineCode: String,
    val airlineName: String?
) {
    /**
     * A null airlineName becomes an empty string.
     */
    fun toDomain() = Airline(
        airlineCode,
        airlineName.orEmpty()
    )
}
