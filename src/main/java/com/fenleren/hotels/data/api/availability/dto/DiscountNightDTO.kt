package com.fenleren.hotels.data.api.availability.dto

/** Одна ночь: дата, цены и тариф. */
data class DiscountNightDTO(
    val date: String,
    val pricing: DiscountRatePricingDTO,
    val rate: RatePerNightDTO,
)
