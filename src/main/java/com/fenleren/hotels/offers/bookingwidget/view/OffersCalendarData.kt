/*
 * Bundles search preferences, an optional hotel code, an other-rates flag and the availability
 * origin for an offers calendar.
 */
package com.fenleren.hotels.offers.bookingwidget.view

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.SearchPreferences

data class OffersCalendarData(
    val searchPreferences: SearchPreferences,
    val hotelCode: String?,
    val calendarOtherRates: Boolean,
    val comingFrom: AvailabilityOrigin
)
