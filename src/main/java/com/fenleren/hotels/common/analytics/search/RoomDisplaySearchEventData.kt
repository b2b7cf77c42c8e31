/*
 * Derives analytics values for a room display search of one hotel from the hotel, the active
 * filters, the search preferences and an optional rate list, computing each public property once
 * at construction. RoomDisplaySearchEventKeys lists these property names by reflection, so
 * renaming a property changes that key list.
 */
package com.fenleren.hotels.common.analytics.search

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.SearchPreferences

class RoomDisplaySearchEventData(
    hotel: Hotel,
    filtersPreferences: FiltersPreferences,
    searchPreferences: SearchPreferences,
    arePricesAvailable: Boolean,
    rates: List<Rate>?
): EventData {
    /**
     * Null when no brand filter is set; otherwise brand type codes are joined with " | ".
     */
    val search_hotel_brand = filtersPreferences.brandFilter?.map {
        it.brandType
    }?.joinToString(CATEGORY_SEPARATOR) {
        it.code
    }
    val search_theater = hotel.theatre.toString()
    val search_hotel_code = hotel.code
    val search_city = searchPreferences.destination?.location?.cityCode.toLowerCaseOrEmpty()
    val search_results_cities = hotel.address?.city ?: ""
    val search_country = searchPreferences.destination?.location?.countryCode.toLowerCaseOrEmpty()
    val search_results_count = 1
    /**
     * For example, code X with prices available gives X-y.
     */
    val search_availability_list_hotels = hotel.code + if (arePricesAvailable) "-y" else "-n"
    val search_rate_codes_displayed = rates?.mapNotNull { it.code }?.joinToString(CATEGORY_SEPARATOR)
}
