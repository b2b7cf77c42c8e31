/*
 * Wraps one hotel value in a non-null property, so it is always present.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.HotelDTO

data class HotelResponse(
    val hotel: HotelDTO
)
