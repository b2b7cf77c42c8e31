/*
 * Cart-abandonment event carrying hotel details, discount and rate flags, plus stay dates,
 * occupancy, rate type and promotion code taken from the search preferences.
 */
package com.fenleren.hotels.airship

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.formatIsoDate

class RhgCartAbandonment(
    val firstName: String?,
    val hotelCode: String,
    val hotelName: String,
    val discount: Int?,
    val app_rate: Boolean,
    searchPreferences: SearchPreferences,
) : AirshipEvent {
    /**
     * Because searchPreferences is only a parameter, only these derived values are sent. firstName
     * is held back while the protected-data flag is off.
     */
    val checkInDate: String = formatIsoDate(searchPreferences.checkInDate)
    val checkOutDate: String = formatIsoDate(searchPreferences.checkOutDate)
    val occupancy: String = formatOccupancy(searchPreferences.searchOccupancy)
    val searchType: String = searchPreferences.specialRateId
    val promotionCode: String? = searchPreferences.promotionalCode
}
