/*
 * Pairs a destination with the search preferences used for it. The getters read those preferences
 * live on every access, so changes to the shared preferences object show through here.
 */
package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDate
import java.io.Serializable

class DestinationHistorySearch(
    destination: Destination,
    private val searchPreferences: SearchPreferences
) : DestinationSearch(destination), Serializable {
    val checkIn: LocalDate
        get() = searchPreferences.checkInDate
    val checkOut: LocalDate
        get() = searchPreferences.checkOutDate
    val flexibleDates: Boolean
        get() = searchPreferences.flexibleDates
    val occupancy: List<SearchOccupancy>
        get() = searchPreferences.searchOccupancy
    val rateSearchType: RateSearchType
        get() = searchPreferences.specialRate
    val promotionalCode: String?
        get() = searchPreferences.promotionalCode

    /**
     * This changes the held preferences object itself, so anything sharing that instance sees the
     * reset id.
     */
    fun updateSpecialRate() {
        searchPreferences.specialRateId = SearchPreferences.DEFAULT_RATE_ID
    }

    /**
     * For hotels the city and country are appended. With a null location, each appears as the text
     * null.
     */
    fun fullName(): String =
        when (type) {
            DestinationType.HOTEL -> "${destination.name}, ${location?.city}, ${location?.country}"
            else -> name
        }
}
