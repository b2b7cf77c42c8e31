/*
 * Groups pricing values: a currency, a non-null list of room prices, and nullable taxes, fees,
 * totals, nightly averages, point counts, stay option prices and discounts.
 */
package com.fenleren.hotels.data.api.booking.dto

data class PriceSummaryDTO(
    val hotelCurrency: String,
    val roomPrices: List<RoomPricingDTO>,
    val taxes: PriceDTO?,
    val additionalFees: PriceDTO?,
    val totalWithTax: PriceDTO?,
    val totalPoints: Int?,
    val averageNightlyPoints: Int?,
    val averageNightlyPrice: PriceDTO?,
    val stayOptionsPrice: List<StayOptionsPriceGroupedByCodeDTO>?,
    val totalDiscountApplied: PriceDTO?,
    val subtotalDiscountApplied: PriceDTO?,
    val totalPointsEarned: Int?,
    val hidePointsEarned: Boolean?
)
