/*
 * Holds the booking widget's search and converts it into stored preferences. By default it is a
 * one-night stay from today, with default occupancy, a one-night minimum and a lowest-rate search.
 * The dates text is worked out once at construction, so copy() with new dates builds a fresh text.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.view.models

import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.formatRooms
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OfferBookingWidgetPreferences
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersDestinationsModel
import org.threeten.bp.LocalDate

data class OffersBookingWidgetModel(
    val destination: OffersDestinationsModel? = null,
    val checkIn: LocalDate = LocalDate.now(),
    val checkOut: LocalDate = LocalDate.now().plusDays(1),
    val occupancy: List<SearchOccupancy> = DefaultOccupancy(),
    val reservationStart: LocalDate? = null,
    val reservationEnd: LocalDate? = null,
    val minimumNightStay: Int = 1,
    val rateSearchType: RateSearchType = RateSearchType.Lowest,
) {
    /**
     * Because it is declared in the body and not in the constructor, it is left out of equals,
     * hashCode and copy, and it is always derived from checkIn and checkOut.
     */
    val dates: String

    fun occupancyText(labelManager: LabelManager): String = occupancy.formatRooms(labelManager)

    /**
     * Any destination kind maps to destination, but only a Location also supplies a coordinate;
     * any other kind, or no destination, leaves the coordinate null.
     */
    fun toBookingWidgetPreferences(): OfferBookingWidgetPreferences {
        return OfferBookingWidgetPreferences(
            destination = destination?.toDestination(),
            coordinate = (destination as? OffersDestinationsModel.Location)?.toCoordinate(),
            checkInDate = checkIn,
            checkOutDate = checkOut,
            occupancy = occupancy,
            minimumNightStay = minimumNightStay,
            rateSearchType = rateSearchType,
            reservationStart = reservationStart,
            reservationEnd = reservationEnd
        )
    }

    companion object {
        /**
         * LocalDate.now() runs only once for this shared instance, so its dates stay fixed to the
         * day the companion was first loaded.
         */
        val EMPTY = OffersBookingWidgetModel()
    }

    init {
        // Both dates use the same pattern and are joined with " - ".
        this.dates =
            checkIn.formatPattern("E, dd LLL") + " - " + checkOut.formatPattern(
                "E, dd LLL"
            )
    }
}
