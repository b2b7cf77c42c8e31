/*
 * Pairs a required currency code with nullable points and tax-inclusive total.
 */
package com.fenleren.hotels.data.api.booking.dto

data class TotalAmountsDTO(
    val currencyCode: String,
    val points: Int?,
    val totalWithTax: Float?,
)
