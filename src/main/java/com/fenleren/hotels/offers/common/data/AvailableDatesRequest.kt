/*
 * Holds the query parameters for the available-dates API call and can be built directly from the
 * domain AvailableDatesInput.
 */
package com.fenleren.hotels.offers.common.data

import com.fenleren.hotels.common.domain.AvailableDatesInput
import com.fenleren.hotels.common.extensions.daysUntil

data class AvailableDatesRequest(
    val hotelCode: String,
    val adults: Int,
    val children: Int?,
    val rooms: Int,
    val searchType: String,
    val promotionCode: String?,
    val startCheckDate: String?,
    val nights: Int?,
    val futureDays: Int? = null,
    val origin: String?
) {
    /**
     * Check-in becomes its string form and nights come from daysUntil between check-in and
     * check-out, while futureDays is left at its null default.
     */
    constructor(from: AvailableDatesInput) : this(
        hotelCode = from.hotelCode,
        adults = from.adults,
        children = from.children,
        rooms = from.rooms,
        searchType = from.searchType,
        promotionCode = from.promotionCode,
        startCheckDate = from.checkInDate.toString(),
        nights = daysUntil(from.checkInDate, from.checkOutDate),
        origin = from.origin.value
    )
}
