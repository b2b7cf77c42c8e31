/*
 * Holds a stay's check-in and check-out dates, a minimum night count and a callback for the first
 * selected range. It can be built from search preferences, offer filter preferences or applied
 * offer filters, and it recomputes the night count from the two dates on every read.
 */
package com.fenleren.hotels.common.view.components

import com.fenleren.hotels.common.domain.OffersFiltersPreferences
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import org.threeten.bp.LocalDate

/**
 * The callback defaults to a lambda that ignores both dates, so callers that don't react to a
 * first range can leave it out.
 */
data class CalendarDatesViewModel(
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val minimumNightStay: Int,
    val firstRangeSelected: (checkInDate: LocalDate, checkOutDate: LocalDate) -> Unit = { _, _, -> }){

    constructor(
        searchPreferences: SearchPreferences,
        firstRangeSelected: (checkInDate: LocalDate, checkOutDate: LocalDate) -> Unit = { _, _ -> }
    ): this(searchPreferences.checkInDate,
        searchPreferences.checkOutDate,
        searchPreferences.minimumNightsStay,
        firstRangeSelected)


    // Both dates must be non-null, or the !! throws a NullPointerException. The preferences'
    // numberOfNights fills minimumNightStay, and the no-op callback applies.
    constructor(filtersPreferences: OffersFiltersPreferences): this(filtersPreferences.checkInDate!!,
        filtersPreferences.checkOutDate!!,
        filtersPreferences.numberOfNights)

    /** The nights between the two dates, e.g. 3 from the 10th to the 13th. */
    val numberOfNights: Int get() = checkInDate.daysUntil(checkOutDate)

}


/**
 * Passes the valid check-in and checkout dates and uses the filters' night count as the minimum
 * stay.
 */
fun OfferHomeAppliedFilters.toCalendarDatesModel(): CalendarDatesViewModel{
    return  CalendarDatesViewModel(this.validCheckIn,
        this.validCheckout, this.numberOfNights)
}
