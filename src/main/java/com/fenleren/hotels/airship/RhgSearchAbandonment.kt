/*
 * Search-abandonment event built from the chosen hotel and the search preferences. It flattens
 * dates, occupancy, rate, promotion, destination and coordinates into separate properties.
 */
package com.fenleren.hotels.airship

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.HotelDestinationViewModel

/**
 * hotel is itself a declared property, so the whole view model is passed to addAnyProperty
 * alongside hotelCode and hotelName.
 */
class RhgSearchAbandonment(
    val firstName: String?,
    val hotel: HotelDestinationViewModel,
    searchPreferences: SearchPreferences
) : AirshipEvent {
    val checkInDate: String = formatIsoDate(searchPreferences.checkInDate)
    val checkOutDate: String = formatIsoDate(searchPreferences.checkOutDate)
    val occupancy: String = formatOccupancy(searchPreferences.searchOccupancy)
    val searchType: String = searchPreferences.specialRateId
    val promotionCode: String? = searchPreferences.promotionalCode
    val placeId: String? = searchPreferences.destination?.code
    /**
     * Uses the hotel's city when there is no destination or the destination has no name.
     */
    val placeName: String? = searchPreferences.destination?.name ?: hotel.address?.city
    /**
     * Sent under the capitalised keys Latitude and Longitude, which are null when there is no
     * coordinate.
     */
    val Latitude: Double? = searchPreferences.coordinate?.latitude
    val Longitude: Double? = searchPreferences.coordinate?.longitude
    val hotelCode: String = hotel.code
    val hotelName: String = hotel.name
}
