/*
 * Wraps a list of per-hotel minimum rate DTOs from the response.
 */
package com.fenleren.hotels.data.api.availability.response

import com.fenleren.hotels.data.api.availability.dto.HotelMinimumRatesDTO

data class HotelsMinimumRatesResponse(
    val hotels: List<HotelMinimumRatesDTO>,
)
