/*
 * Bundles the hotel, booking and country list the confirmation needs, with exchange rates that may
 * be null while countries may not.
 */
package com.fenleren.hotels.confirmation.domain.model

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.country.domain.model.Country

data class ConfirmationHotelBooking(
    val hotel: Hotel,
    val countries: List<Country>,
    val booking: Booking,
    val exchangeRates: List<ExchangeRate>?,
)
