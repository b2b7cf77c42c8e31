/*
 * Bundles the hotel code, the other-rates flag and the origin into one Serializable intent extra.
 */
package com.fenleren.hotels.offers.offerscalendar

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import java.io.Serializable

data class OffersCalendarDto (
    val hotelCode: String?,
    val showOtherRates: Boolean?,
    val comingFrom: AvailabilityOrigin
): Serializable
