/*
 * Carries one currency's code, display name and exchange rate.
 */
package com.fenleren.hotels.data.api.availability.dto

/**
 * Plain class, not data class, so equals compares references.
 */
class ExchangeRateDTO(
    val currencyCode: String,
    val currencyName: String,
    val exchangeRate: Double
)
