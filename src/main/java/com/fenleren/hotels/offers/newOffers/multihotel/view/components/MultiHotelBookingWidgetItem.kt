/*
 * Renders the offers booking widget as one lazy-list row, passing the row index as its offer code
 * and AvailabilityOrigin.DATES_OFFERS_MULTI as its origin.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.offers.newOffers.bookingwidget.view.components.OffersBookingWidgetComponent

// List item with the booking widget
internal class MultiHotelBookingWidgetItem(
    private val index: Int,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The index given at construction becomes offerCode directly, so the code equals whatever
        // value the caller passed.
        OffersBookingWidgetComponent(
            offerCode = index,
            comingFrom = AvailabilityOrigin.DATES_OFFERS_MULTI
        )
    }
}
