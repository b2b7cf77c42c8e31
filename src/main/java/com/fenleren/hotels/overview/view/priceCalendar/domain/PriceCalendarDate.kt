/*
 * Models one day of a hotel price calendar: its date, whether it is flagged lowest, an optional
 * price and a minimum stay. It is built from a price-points DTO and can be re-priced with an
 * exchange rate.
 */
package com.fenleren.hotels.overview.view.priceCalendar.domain

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.data.api.availability.dto.PricePointsDateDTO
import com.fenleren.hotels.data.api.availability.toDomain
import org.threeten.bp.LocalDate

data class PriceCalendarDate(
    val date: LocalDate = LocalDate.now(),
    val lowest: Boolean = false,
    val price: Price? = null,
    val minNights: Long = 1L
) {
    constructor(response: PricePointsDateDTO) : this(
        date = parseIsoDate(response.date),
        lowest = response.lowest,
        price = response.toDomain(),
        minNights = response.minNightsPerStay.toLong()
    )

    /**
     * Returns a copy, and a null price stays null.
     */
    fun convertPrice(exchangeRate: ExchangeRate) = copy(price = price?.convertPrice(exchangeRate))
}
