/*
 * Carries a non-null list of hotels, and that list may be empty.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.HotelDTO

data class HotelsResponse(
    val hotels: List<HotelDTO>
)
