/*
 * Holds a section model and an offer-tap callback so that a lazy list item can draw featured deals
 * from them.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel

private class OffersNonFilteredFeaturedDealsItem(
    private val model: OffersSectionModel,
    private val openOffer: (OfferCardModel) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // FeaturedDeals gets the stored model as it is, and offer taps go straight to openOffer.
        FeaturedDeals(model, openOffer = openOffer)
    }
}
