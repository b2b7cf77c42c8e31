package com.fenleren.hotels.data.api.availability.dto

/** Цена «от» для отеля. */
data class HotelPriceFromDTO(
    val code: String,
    val priceFrom: PriceDTO,
)
