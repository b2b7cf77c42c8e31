package com.fenleren.hotels.upselling.ui

import com.fenleren.hotels.common.domain.Hotel

/**
 * Data class to hold information about a hotel related to upselling.
 *
 * It includes the hotel itself, its rating, and a currency code.
 *
 * @property hotel The Hotel object containing general information about the hotel.
 * @property rating The rating of the hotel. Default is `null` if not specified.
 * @property currencyCode The currency code, for example "USD", "EUR", "GBP". Default is `null`.
 */
data class UpsellingHotelData(
    val hotel: Hotel? = null,
    val rating: Double? = null,
    val currencyCode: String? = null
)
