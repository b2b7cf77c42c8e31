/*
 * Turns saved offer filter preferences into an analytics event payload. Checked brands and checked
 * trip categories are each collapsed into one lowercase " | "-joined string, and location joins
 * city and country. offer_filter_type is then derived from those computed fields, so it must be
 * assigned last in init, and RR appears in it only when isFilterApplied is true.
 */
package com.fenleren.hotels.common.analytics.hoteldeals

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.OffersFiltersPreferences

class OfferFilterEventData(filterPreferences: OffersFiltersPreferences) : EventData {
    val offer_filter_type: String
    val is_offer_filter_rr: Boolean
    val offer_filter_location: String?
    val offer_filter_length_of_stay: String?
    val offer_filter_trip_type: String
    val offer_filter_brand: String

    enum class OfferFilterTypeKey(val type: String) {
        TRIP_TYPE("Trip Type"),
        LOCATION("Location"),
        LENGTH_OF_STAY("Length of Stay"),
        BRAND("Brand"),
        RR("RR")
    }

    init {
        is_offer_filter_rr = filterPreferences.isFilterApplied
        // Only checked brands count: checked codes "AB" and "CD" give "ab | cd", and none gives an
        // empty string, which keeps BRAND out of the type list.
        offer_filter_brand = filterPreferences.brandFilters.filter {
            it.isChecked
        }.joinToString(separator = " | ") {
            it.brandType.code
        }.lowercase()

        offer_filter_length_of_stay = filterPreferences.checkInDate?.let {
            filterPreferences.numberOfNights.toString().lowercase()
        }

        // Null parts are dropped, so city "Paris" with no country gives "Paris"; a location with
        // neither still yields an empty, non-null string and is listed as a location filter.
        offer_filter_location = filterPreferences.destination?.location?.let {
            listOfNotNull(it.city, it.country).joinToString(", ")
        }

        offer_filter_trip_type = filterPreferences.categoryFilters.filter {
            it.isChecked
        }.mapNotNull {
            it.categoryType?.name
        }.joinToString(separator = " | ").lowercase()

        offer_filter_type = mutableListOf<String>().apply {
            if (is_offer_filter_rr) add(OfferFilterTypeKey.RR.type)
            if (offer_filter_brand.isNotBlank()) add(OfferFilterTypeKey.BRAND.type)
            offer_filter_length_of_stay?.let { add(OfferFilterTypeKey.LENGTH_OF_STAY.type) }
            offer_filter_location?.let { add(OfferFilterTypeKey.LOCATION.type) }
            // A blank trip type string means no category is checked, so TRIP_TYPE is left out.
            if (offer_filter_trip_type.isNotBlank()) add(OfferFilterTypeKey.TRIP_TYPE.type)
        }.joinToString(" | ").lowercase()
    }

}
