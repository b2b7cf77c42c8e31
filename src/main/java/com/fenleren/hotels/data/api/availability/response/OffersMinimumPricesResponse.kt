package com.fenleren.hotels.data.api.availability.response

import com.fenleren.hotels.data.api.availability.dto.HotelPriceFromDTO
import com.fenleren.hotels.data.api.availability.dto.PriceDTO

/**
 * Hotel offer price response.
 */
data class OffersMinimumPricesResponse(
    val priceFrom: PriceDTO,
    val hotels: List<HotelPriceFromDTO>,
    val taxIncluded: Boolean
)
