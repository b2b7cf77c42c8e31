/*
 * Keeps the booking widget preferences in memory, starting from EMPTY. Callers change them through
 * updatePreferences and observe them through appliedPreferences, which is the same state flow.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.data

import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OfferBookingWidgetPreferences
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class OffersBookingWidgetMemoryRepository : OffersBookingWidgetRepository {
    private val preferencesFlow = MutableStateFlow(OfferBookingWidgetPreferences.EMPTY)

    override fun updatePreferences(updater: (OfferBookingWidgetPreferences) -> OfferBookingWidgetPreferences) {
        // update re-runs the lambda if the value changed concurrently, so updater may be called
        // more than once and should have no side effects.
        preferencesFlow.update { updater(it) }
    }

    /**
     * The declared type is MutableStateFlow, so holders can also assign value directly without
     * going through updatePreferences.
     */
    override val appliedPreferences: MutableStateFlow<OfferBookingWidgetPreferences> = preferencesFlow
}
