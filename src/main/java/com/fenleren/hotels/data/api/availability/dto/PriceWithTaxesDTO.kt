package com.fenleren.hotels.data.api.availability.dto

/**
 * Price information including taxes and fees
 *
 * @property amount The amount
 * @property currency The currency code
 * @property formattedAmount The formatted amount
 * @property isTaxInclusive Indicates if the price includes taxes
 * @property formattedTotalTaxAndFee The formatted taxes and fees
 * @property totalTaxAndFee The total taxes and fees
 */
data class PriceWithTaxesDTO(
    val amount: Float,
    val currency: String,
    val formattedAmount: String,
    val isTaxInclusive: Boolean,
    val formattedTotalTaxAndFee: String,
    val totalTaxAndFee: Float
)
