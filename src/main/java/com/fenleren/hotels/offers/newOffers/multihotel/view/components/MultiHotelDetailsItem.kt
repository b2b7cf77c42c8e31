/*
 * Renders the offer's booking conditions as one lazy-list row by handing model.bookingConditions
 * to OffersMultiHotelDetailsComponent.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferModel

// List item with the booking conditions
internal class MultiHotelDetailsItem(private val model: OffersMultiHotelOfferModel) {

    /**
     * Like the other row classes, invoke takes a LazyItemScope that it does not read.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OffersMultiHotelDetailsComponent(
            offerDetails = model.bookingConditions
        )
    }
}
