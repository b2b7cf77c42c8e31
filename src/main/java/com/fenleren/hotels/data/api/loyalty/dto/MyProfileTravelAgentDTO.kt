/*
 * Holds the travel agent's IATA code inside the customer profile payload.
 */
package com.fenleren.hotels.data.api.loyalty.dto

data class MyProfileTravelAgentDTO(
    val iata: String
)
