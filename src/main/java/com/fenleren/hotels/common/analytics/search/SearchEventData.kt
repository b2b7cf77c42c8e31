/*
 * Turns one set of search preferences into analytics values, each computed once when the object is
 * built. Dates use the shared yyyyMMd pattern, and text codes are lowercased through
 * toLowerCaseOrEmpty. The three rate id fields go through calculateRateId and getPromoCode.
 * SearchEventKeys uses the public property names as keys.
 */
package com.fenleren.hotels.common.analytics.search

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.daysLeft
import com.fenleren.hotels.common.extensions.formatPattern

class SearchEventData(
    searchPreferences: SearchPreferences,
    alternativeRateId: String? = null
): EventData {
    val search_days_in_advance =
        searchPreferences.checkInDate.daysLeft()
    val search_adult_count = searchPreferences.numOfAdults
    val search_child_count = searchPreferences.numOfChildren
    val search_reservation_duration = searchPreferences.numberOfNights
    val search_guest_count = searchPreferences.numOfAdults + searchPreferences.numOfChildren
    val search_room_count = searchPreferences.numOfRooms
    val search_departure_date = searchPreferences.checkOutDate.formatPattern(
        DATE_ANALYTICS_SEARCH_FORMAT
    )
    val search_arrival_date = searchPreferences.checkInDate.formatPattern(
        DATE_ANALYTICS_SEARCH_FORMAT
    )
    /**
     * The promo code lands only in the field whose rate type matches specialRateId, and the other
     * two stay empty. A non-null alternativeRateId blanks all three.
     */
    val search_corporate_id =  calculateRateId<RateSearchType.CorporateAccount>(searchPreferences, alternativeRateId)
    val search_promo_code = calculateRateId<RateSearchType.Pac>(searchPreferences, alternativeRateId)
    val search_travel_id = calculateRateId<RateSearchType.TravelAgency>(searchPreferences, alternativeRateId)
    val search_country = searchPreferences.destination?.location?.countryCode.toLowerCaseOrEmpty()
    val search_city = searchPreferences.destination?.location?.cityCode.toLowerCaseOrEmpty()
    /**
     * This must stay below search_country, because initializers run in declaration order. For
     * example, state CA with country us gives "ca-us", and no state gives "".
     */
    val search_state = (searchPreferences.destination?.location?.state?.let {
        "$it-$search_country"
    }).toLowerCaseOrEmpty()
    val search_type = searchPreferences.destination?.type?.name.toLowerCaseOrEmpty()
    val search_term = searchPreferences.autocompleteSearch
    /**
     * Room numbers start at 1. For example, rooms with 2 adults and 1 child, then 1 adult and no
     * children, give "1:2:1|2:1:0".
     */
    val search_room_occupancy = searchPreferences.searchOccupancy.mapIndexed { index, occupancy ->
        "${index + 1}:${occupancy.adults}:${occupancy.childrenSize}"
    }.joinToString("|")
    val search_ecert_code = searchPreferences.voucherCode

    /**
     * Returns an empty string whenever an alternative rate id is supplied.
     */
    private fun getPromoCode(searchPreferences: SearchPreferences, alternativeRateId: String?) =
        if (alternativeRateId != null) "" else searchPreferences.promotionalCode

    // Promo code only when the special rate id resolves to a rate type of T
    private inline fun <reified T: RateSearchType> calculateRateId(
        searchPreferences: SearchPreferences,
        alternativeRateId: String?
    ) =
        if (RateSearchType.getById(searchPreferences.specialRateId) is T) {
            getPromoCode(searchPreferences, alternativeRateId)
        } else "" }
