/*
 * Pairs a price summary with an exchange rate as one data value.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PriceSummary

data class StayPrice(
    val priceViewModel: PriceSummary,
    val exchangeRate: ExchangeRate
)
