package com.fenleren.hotels.data.api.availability.dto

/** Блок pricing: цена, поинты и признак включённого налога. */
data class DiscountRatePricingDTO(
    val price: DiscountPriceDTO?,
    val pointsExtended: PointsDTO?,
    val taxIncluded: Boolean,
)
