/*
 * Builds an analytics event payload from the offer home's applied filters, copying each filter
 * value and lowercasing brand, trip type and stay length. Once those fields are set, init derives
 * offer_filter_type from whichever of them are non-null, so that assignment has to stay last.
 */
package com.fenleren.hotels.common.analytics.hoteldeals

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters

class NewOffersFiltersEventData(appliedFilters: OfferHomeAppliedFilters) : EventData {
    val offer_filter_type: String
    val is_offer_filter_rr: Boolean?
    val offer_filter_location: String?
    val offer_filter_length_of_stay: String?
    val offer_filter_trip_type: String?
    val offer_filter_brand: String?

    enum class OfferFilterTypeKey(val type: String) {
        TRIP_TYPE("Trip Type"),
        LOCATION("Location"),
        LENGTH_OF_STAY("Length of Stay"),
        BRAND("Brand"),
        RR("RR")
    }

    init {

        is_offer_filter_rr = appliedFilters.rewardsMembersOnly
        offer_filter_brand = appliedFilters.brand?.code?.lowercase()

        // Stay length is reported only when a check-in date exists; three nights gives "3".
        offer_filter_length_of_stay = appliedFilters.checkInDate?.let {
            appliedFilters.numberOfNights.toString().lowercase()
        }

        offer_filter_location = appliedFilters.destinationFilter?.name

        offer_filter_trip_type = appliedFilters.category?.name?.lowercase()

        // Any non-null rewardsMembersOnly, false included, adds RR; brand plus location gives
        // "brand | location", and no filters gives an empty string.
        offer_filter_type = mutableListOf<String>().apply {
            is_offer_filter_rr?.let {
                add(OfferFilterTypeKey.RR.type)
            }

            offer_filter_brand?.let {
                add(OfferFilterTypeKey.BRAND.type)
            }

            offer_filter_length_of_stay?.let {
                add(OfferFilterTypeKey.LENGTH_OF_STAY.type)
            }

            offer_filter_location?.let {
                add(OfferFilterTypeKey.LOCATION.type)
            }

            offer_filter_trip_type?.let {
                add(OfferFilterTypeKey.TRIP_TYPE.type)
            }
        }.joinToString(" | ").lowercase()
    }
}
