/*
 * Wraps exchange rate DTOs; as a plain class, its instances compare by reference, not by contents.
 */
package com.fenleren.hotels.data.api.availability.response

import com.fenleren.hotels.data.api.availability.dto.ExchangeRateDTO

class ExchangeRatesResponse(
    val exchangeRates: List<ExchangeRateDTO>
)
