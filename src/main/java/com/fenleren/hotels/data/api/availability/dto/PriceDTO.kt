package com.fenleren.hotels.data.api.availability.dto

/**
 * Price information
 *
 * @property amount The amount
 * @property currency The currency code
 * @property formattedAmount The formatted amount
 * @property isTaxInclusive Indicates if the price includes taxes
 */
data class PriceDTO(
    val amount: Float,
    val currency: String,
    val formattedAmount: String,
    val isTaxInclusive: Boolean
)
