/*
 * Builds the price-calendar request body from a domain PriceCalendarRequest. Dates are turned into
 * strings by formatIsoDate. Occupancy is split into adult, child and room counts. The search type
 * passes through three private mapping helpers in a fixed order.
 */
package com.fenleren.hotels.overview.view.priceCalendar.data

import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.numOfAdults
import com.fenleren.hotels.common.domain.numOfChildren
import com.fenleren.hotels.common.domain.numOfRooms
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarRequest

internal data class GetPriceCalendarNetworkRequest(
    val hotelCode: String,
    val startCheckDate: String,
    val startSelectDate: String?,
    val nights: Int?,
    val adults: Int?,
    val children: Int?,
    val rooms: Int?,
    val searchType: String?,
    val promotionCode: String?,
    val futureDays: Int?,
    val taxIncludedRegion: Boolean?,
    val origin: String?
) {

    /**
     * In the searchType chain mapToSaverIf runs last, so when usePoints and isSaver are both true
     * the result is rewardsRedemptionSaver. futureDays is always null from this constructor.
     */
    constructor(request: PriceCalendarRequest) : this(
        hotelCode = request.hotelCode,
        startCheckDate = request.startCheckDate.formatIsoDate(),
        startSelectDate = request.startSelectDate?.formatIsoDate(),
        nights = request.nights,
        adults = request.occupancy.numOfAdults,
        children = request.occupancy.numOfChildren,
        rooms = request.occupancy.numOfRooms,
        // lowest rate is sent as member rate; points and saver override the search type
        searchType = request.searchType.mapLowestToMOR()
            .mapToUsePointsIf(request.usePoints).mapToSaverIf(request.isSaver),
        // promotion code is not sent when paying with points or searching saver rates
        promotionCode = if (request.usePoints || request.searchType is RateSearchType.Saver) null
        else request.promotionCode,
        futureDays = null,
        taxIncludedRegion = request.taxIncludedRegion,
        origin = request.origin.value,
    )
}

private fun String.mapToUsePointsIf(usePoints: Boolean): String = if (usePoints.not()) this else "rewardsRedemption"

/**
 * Runs after mapToUsePointsIf, so it replaces any earlier value whenever isSaver is true.
 */
private fun String.mapToSaverIf(isSaver: Boolean): String = if (isSaver.not()) this else "rewardsRedemptionSaver"

/**
 * Lowest becomes the literal member; every other search type sends its own id.
 */
private fun RateSearchType.mapLowestToMOR(): String = if (this is RateSearchType.Lowest) "member" else id
