/*
 * Draws the element at a given index of a mixed item list as an offers section and passes both
 * callbacks through unchanged.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel

private class OffersNonFilteredSectionItem(
    private val items: List<Any?>,
    private val openSlider: (OffersSectionModel) -> Unit,
    private val openOffer: (OfferCardModel) -> Unit
) {

    @Composable
    fun LazyItemScope.Content(i: Int) {
        OffersSection(
            model = items[i] as OffersSectionModel,
            openSlider = openSlider,
            openOffer = openOffer
        )
    }
}
