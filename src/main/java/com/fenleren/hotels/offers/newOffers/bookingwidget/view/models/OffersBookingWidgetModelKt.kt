/*
 * Rebuilds the widget model from stored booking preferences, carrying each field across one to
 * one.
 */
@file:JvmName("OffersBookingWidgetModelKt")

package com.fenleren.hotels.offers.newOffers.bookingwidget.view.models

import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OfferBookingWidgetPreferences
import com.fenleren.hotels.offers.newOffers.landing.view.models.toOffersDestinationModel

/**
 * A stored destination takes priority, and the coordinate is converted only when destination is
 * null; if both are null, the model has no destination.
 */
fun OfferBookingWidgetPreferences.toOfferWidgetModel(): OffersBookingWidgetModel {
    return OffersBookingWidgetModel(
        destination = this.destination?.toOffersDestinationModel() ?: coordinate?.toOffersDestinationModel(),
        checkIn = checkInDate,
        checkOut = checkOutDate,
        occupancy = occupancy,
        reservationStart = reservationStart,
        reservationEnd = reservationEnd,
        minimumNightStay = minimumNightStay,
        rateSearchType = rateSearchType
    )
}
