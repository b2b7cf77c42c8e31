/*
 * Renders the offer's read-more button as one lazy-list row. Its modal requests go to the
 * openModal callback supplied at construction.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferModel

// List item with the read more button
internal class MultiHotelReadMoreItem(
    private val model: OffersMultiHotelOfferModel,
    private val openModal: (@Composable (() -> Unit) -> Unit) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The lambda passes ReadMoreButton's composable content to openModal unchanged.
        ReadMoreButton(
            model = model,
            openModal = { openModal(it) }
        )
    }
}
