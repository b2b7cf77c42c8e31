package com.fenleren.hotels.data.api.availability.dto

/** Минимальные тарифы отеля. */
data class HotelMinimumRatesDTO(
    val code: String,
    val minimumCashAndPoints: RateDTO?,
    val minimumCash: RateDTO?,
    val minimumPoints: RateDTO?,
    val searchApplicable: Boolean?,
    val minNightsPerStay: Int?,
    val crowdDiscount: Boolean?,
)
