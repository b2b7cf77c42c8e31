/*
 * Derives, from the chosen location, dates and occupancy, a count of active filter groups, an
 * ISO-formatted start date and a night count.
 */
package com.fenleren.hotels.discovery.destinations.domain

import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.destinations.domain.DestinationFilter
import org.threeten.bp.LocalDate
import java.io.Serializable

/**
 * Represents what the user has selected in the destinations filters screen.
 * */
data class DiscoveryDestinationsAppliedFilters(
    val city: DestinationFilter.City? = null,
    val country: DestinationFilter.Country? = null,
    val region: DestinationFilter.Region? = null,
    val checkInDate: LocalDate? = null,
    val checkOutDate: LocalDate? = null,
    val occupancy: List<SearchOccupancy> = DefaultOccupancy(),
) : Serializable {

    /**
     * Computed once per instance. A location counts once whichever of city, country or region is
     * set, and occupancy is never null, so defaults give 1 and a city plus a check-in date gives
     * 3.
     */
    val appliedFilters: Int = listOfNotNull(
        city ?: country ?: region,
        checkInDate,
        occupancy,
    ).size

    /**
     * Falls back to today when no check-in date is chosen.
     */
    val startDate: String
        get() = formatIsoDate(checkInDate ?: LocalDate.now())

    val nights: Int?
        get() {
            // Nights are counted only once check-in is set, and a missing check-out is measured
            // against today.
            return if (checkInDate != null) {
                daysUntil(
                    checkInDate,
                    checkOutDate ?: LocalDate.now(),
                )
            } else {
                null
            }
        }
}
