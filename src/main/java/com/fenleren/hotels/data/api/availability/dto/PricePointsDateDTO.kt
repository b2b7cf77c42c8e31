package com.fenleren.hotels.data.api.availability.dto

/**
 * Price and points for a specific date
 *
 * @property date The date
 * @property lowest Flag indicating if this is the lowest price
 * @property points Points for this date
 * @property price Price information for this date
 * @property minNightsPerStay Minimum number of nights required
 */
data class PricePointsDateDTO(
    val date: String,
    val lowest: Boolean,
    val points: Double?,
    val price: PriceDTO?,
    val minNightsPerStay: Int
)
