/*
 * Holds the discovery search filters as one immutable value (destination parts, reservation
 * window, stay dates and occupancy) and turns them into search preferences.
 */
package com.fenleren.hotels.discovery.filters.domain

import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.destinations.domain.DestinationFilter
import org.threeten.bp.LocalDate

data class DiscoveryFiltersPreferencesModel(
    val city: DestinationFilter.City? = null,
    val country: DestinationFilter.Country? = null,
    val region: DestinationFilter.Region? = null,
    val reservationStart: LocalDate? = null,
    val reservationEnd: LocalDate? = null,
    val checkInDate: LocalDate = LocalDate.now(),
    val checkOutDate: LocalDate = LocalDate.now().plusDays(1),
    val occupancy: List<SearchOccupancy> = DefaultOccupancy(),
) {
    /**
     * City, country and region are not passed on; only the stay dates, occupancy and reservation
     * window reach SearchPreferences.
     */
    fun toSearchPreferences() = SearchPreferences(
        checkInDate = checkInDate,
        checkOutDate = checkOutDate,
        searchOccupancy = occupancy,
        reservationStart = reservationStart,
        reservationEnd = reservationEnd,
    )
}
