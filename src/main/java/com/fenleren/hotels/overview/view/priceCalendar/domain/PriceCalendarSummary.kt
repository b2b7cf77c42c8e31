/*
 * Holds the price calendar's summary from a network response: the average price with points
 * attached, the points and tax flags, and whether the search was a member search. convertPrice
 * returns a copy with only the price changed.
 */
package com.fenleren.hotels.overview.view.priceCalendar.domain

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Points
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.data.api.availability.toPrice
import com.fenleren.hotels.data.api.availability.response.PriceCalendarNetworkResponse

data class PriceCalendarSummary(val averagePrice: Price?, val byPoints: Boolean, val taxIncluded: Boolean, val isMOR: Boolean) {

    /**
     * isMOR is true only when searchType is exactly "member"; any other value, or a different
     * case, gives false.
     */
    constructor(response: PriceCalendarNetworkResponse) : this(
        averagePriceOf(response),
        byPoints = response.byPoints,
        taxIncluded = response.taxIncluded,
        isMOR = response.searchType == "member"
    )

    /**
     * A null average price stays null, and the three flags are copied unchanged.
     */
    fun convertPrice(exchangeRate: ExchangeRate) = copy(
        averagePrice = averagePrice?.convertPrice(exchangeRate)
    )
}

// Average price with the average points attached; null when it carries neither an amount nor points.
private fun averagePriceOf(response: PriceCalendarNetworkResponse): Price? {
    // Points are only attached to a price built from averagePrice, so with no averagePrice the
    // result is null even when averagePoints is present.
    return response.averagePrice?.toPrice()?.copy(
        points = response.averagePoints?.toInt()?.let { Points(it) })?.takeIf { it.getAmountOrPoints() != null }
}
