/*
 * Exposes the applied widget preferences as a StateFlow and changes them by transforming the
 * current value.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.domain

import kotlinx.coroutines.flow.StateFlow

interface OffersBookingWidgetRepository {
    val appliedPreferences: StateFlow<OfferBookingWidgetPreferences>
    fun updatePreferences(block: (OfferBookingWidgetPreferences) -> OfferBookingWidgetPreferences)
}
