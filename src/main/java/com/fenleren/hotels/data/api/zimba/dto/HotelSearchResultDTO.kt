package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.HotelStatusCode

/**
 * Represent a hotel search result
 *
 * @property name The hotel name
 * @property code The unique hotel id
 * @property location The hotel location
 * @property status Indicates the hotel availability status
 */
data class HotelSearchResultDTO(
    val name: String,
    val code: String,
    val location: LocationDTO,
    val status: HotelStatusCode?,
) {
    /**
     * Converts to a domain Destination; the caller chooses the type, and a null status is passed
     * on unchanged.
     */
    fun toDestination(
        type: DestinationType
    ): Destination =
        Destination(type, name, code, location.toDomain(), status = status)
}
