/*
 * Gives the discovery filters narrower read and write operations on top of the repository. Reads
 * use the repository's StateFlow, either as a stream or as its current snapshot. Each write passes
 * a copy lambda, so only the named fields change and every other field keeps its current value.
 */
package com.fenleren.hotels.discovery.filters.domain

import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.destinations.domain.DestinationFilter
import kotlinx.coroutines.flow.StateFlow
import org.threeten.bp.LocalDate

class DiscoveryFiltersService(
    private val filtersRepository: DiscoveryFiltersPreferencesRepository,
) {

    fun getAppliedFiltersPreferencesFlow(): StateFlow<DiscoveryFiltersPreferencesModel> =
        filtersRepository.getAppliedFiltersPreferences()

    /**
     * This is a snapshot taken at call time and does not change after later updates; observe the
     * flow when changes matter.
     */
    fun getAppliedFiltersPreferences(): DiscoveryFiltersPreferencesModel =
        filtersRepository.getAppliedFiltersPreferences().value

    fun updateFiltersPreferences(filters: DiscoveryFiltersPreferencesModel) {
        // The current region is kept; everything else is taken from the given filters.
        filtersRepository.updateFiltersPreferences {
            copy(city = filters.city, country = filters.country, reservationStart = filters.reservationStart,
                 reservationEnd = filters.reservationEnd, checkInDate = filters.checkInDate,
                 checkOutDate = filters.checkOutDate, occupancy = filters.occupancy)
        }
    }

    fun applyOccupancy(newOccupancy: List<SearchOccupancy>) {
        filtersRepository.updateFiltersPreferences {
            copy(occupancy = newOccupancy)
        }
    }

    fun applyDates(checkInDate: LocalDate, checkOutDate: LocalDate) {
        filtersRepository.updateFiltersPreferences {
            copy(checkInDate = checkInDate, checkOutDate = checkOutDate)
        }
    }

    /**
     * Region is left as it is, so an earlier region stays alongside the new city and country.
     */
    fun applyDestination(city: DestinationFilter.City, country: DestinationFilter.Country) {
        filtersRepository.updateFiltersPreferences {
            copy(city = city, country = country)
        }
    }

}
