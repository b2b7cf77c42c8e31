/*
 * Bundles the smart calendar's inputs: search preferences, hotel code, availability origin and
 * optional rate flags. Being Serializable lets it travel as an intent extra, and the raw status
 * code stays private, readable only through a filtered property.
 */
package com.fenleren.hotels.offers.smartCalendar

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.SearchPreferences
import java.io.Serializable

data class SmartCalendarDto(
    val searchPreferences: SearchPreferences,
    val hotelCode: String?,
    val origin: AvailabilityOrigin,
    val minLOSConditionMet: Boolean? = null,
    val showOtherRates: Boolean? = null,
    private val statusCode: HotelStatusCode? = null
) : Serializable {

    // Only a pre-booking status is exposed; any other status is dropped
    val hotelStatusCode: HotelStatusCode? = statusCode.takeIf { it == HotelStatusCode.PRE_BOOKING }
}
