/*
 * Holds the booking widget's location, dates, occupancy, minimum stay, rate type and optional
 * reservation window, and converts them into SearchPreferences; EMPTY supplies a starting state
 * with no location and one night from today.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.domain

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.plusDays
import org.threeten.bp.LocalDate

data class OfferBookingWidgetPreferences(
    val destination: Destination?,
    val coordinate: Coordinate?,
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val occupancy: List<SearchOccupancy>,
    val minimumNightStay: Int,
    val rateSearchType: RateSearchType,
    val reservationStart: LocalDate? = null,
    val reservationEnd: LocalDate? = null
) {
    /**
     * Computed from the constructor values, so copy() recomputes it; true when either a coordinate
     * or a destination is set.
     */
    val hasLocationSelected: Boolean = coordinate != null || destination != null
    fun toSearchPreferences(): SearchPreferences {
        // Fields map across one for one, but the rate type is not a constructor argument and is
        // applied afterwards through with.
        return SearchPreferences(
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            searchOccupancy = occupancy,
            coordinate = coordinate,
            destination = destination,
            reservationStart = reservationStart,
            reservationEnd = reservationEnd,
            minimumNightsStay = minimumNightStay
        ).with(rateSearchType)
    }

    companion object {
        /**
         * LocalDate.now() runs once when the companion first loads, so these dates stay fixed for
         * the process rather than following the current day.
         */
        val EMPTY = OfferBookingWidgetPreferences(
            destination = null,
            coordinate = null,
            checkInDate = LocalDate.now(),
            checkOutDate = LocalDate.now().plusDays(1),
            occupancy = DefaultOccupancy(),
            minimumNightStay = 1,
            rateSearchType = RateSearchType.Lowest
        )
    }
}
