/*
 * Describes a request for a hotel's available dates. It can be built field by field or from
 * SearchPreferences, where specialRateId becomes searchType and promotionalCode fills
 * promotionCode. The check-in date is exposed as requestStart.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.cache.DatesCacheRequest
import org.threeten.bp.LocalDate

data class AvailableDatesInput(
    val hotelCode: String,
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val adults: Int,
    val children: Int?,
    val rooms: Int,
    val searchType: String,
    val promotionCode: String?,
    val origin: AvailabilityOrigin = AvailabilityOrigin.DEFAULT
) : DatesCacheRequest {

    constructor(
        searchPreferences: SearchPreferences,
        hotelCode: String,
        origin: AvailabilityOrigin
    ) : this(
        hotelCode,
        searchPreferences.checkInDate,
        searchPreferences.checkOutDate,
        searchPreferences.numOfAdults,
        searchPreferences.numOfChildren,
        searchPreferences.numOfRooms,
        searchPreferences.specialRateId,
        searchPreferences.promotionalCode,
        origin
    )

    override val requestStart = checkInDate

    /**
     * Copies the other request with this request's dates, so two requests match when every field
     * except the dates is equal. For example, the same hotel and guests with different dates gives
     * true, while a different origin gives false. A null or other DatesCacheRequest type gives
     * false.
     */
    override fun isEquivalent(other: DatesCacheRequest?): Boolean = this == (other as? AvailableDatesInput)?.copy(
        checkInDate = this.checkInDate,
        checkOutDate = this.checkOutDate
    )
}
