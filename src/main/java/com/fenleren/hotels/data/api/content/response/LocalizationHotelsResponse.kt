/*
 * Holds the hotel destinations for a localization query and a nullable matchesSearch flag.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.HotelDestinationDTO

data class LocalizationHotelsResponse(
    val hotels: List<HotelDestinationDTO>,
    val matchesSearch: Boolean?
)
