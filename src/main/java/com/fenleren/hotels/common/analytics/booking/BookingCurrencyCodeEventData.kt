/*
 * Holds the hotel currency code as one booking analytics field.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData

data class BookingCurrencyCodeEventData(
    val hotel_currency_code: String,
) : EventData
