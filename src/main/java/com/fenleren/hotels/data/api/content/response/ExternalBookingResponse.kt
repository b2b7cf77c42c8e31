/*
 * Maps hotel keys to their external booking info as returned by the API.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.ExternalHotelInfoDTO

data class ExternalBookingResponse(
    val hotels: Map<String, ExternalHotelInfoDTO>
)
