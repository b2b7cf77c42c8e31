package com.fenleren.hotels.data.api.availability.dto

/** Цена (amount, formattedAmount, currency, undiscountedAmount и т.д.). */
data class DiscountPriceDTO(
    val amount: Float,
    val currency: String,
    val formattedAmount: String,
    val isTaxInclusive: Boolean,
    val fullAmount: Float?,
    val undiscountedAmount: Float?,
    val formattedUndiscountedAmount: String?,
)
