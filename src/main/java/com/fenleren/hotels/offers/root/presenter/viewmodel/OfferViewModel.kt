/*
 * Copies an Offer's fields into view-facing properties when constructed, and derives two values:
 * the first hotel in the nested country, city and hotel lists, and a promotional code picked from
 * the private corporate id and PAC code.
 */
package com.fenleren.hotels.offers.root.presenter.viewmodel

import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.ExternalMedia
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.SearchPreferences

class OfferViewModel(offer: Offer) {
    val cmsId: Int = offer.code
    val title: String? = offer.title
    val type: OfferType? = offer.type
    val mainImage: ExternalMedia? = offer.mainImage
    val discount: String? = offer.discount
    val rewards: Boolean = offer.rewards
    val isPublished: Boolean = offer.isPublished
    val countries: List<CountryWithCities> = offer.countries
    val shortDescription: String? = offer.shortDescription
    val calendarOtherRates: Boolean = offer.calendarOtherRates
    private val pacCode: String? = offer.pacCode
    private val corporateId: String? = offer.corporateId
    val searchPreferences: SearchPreferences? = offer.searchPreferences

    /**
     * Throws NoSuchElementException if countries, the first country's cities or the first city's
     * hotels is empty, and never looks past the first entry of each.
     */
    val firstHotel: HotelWithBrand get() = countries.first().cities.first().hotels.first()

    // Corporate id takes precedence over the PAC code
    val promotionalCode: String?
        get() = when {
            // Empty strings count as missing, so an empty corporate id falls through to the PAC
            // code, and two empty values give null.
            !corporateId.isNullOrEmpty() -> corporateId
            !pacCode.isNullOrEmpty() -> pacCode
            else -> null
        }
}
