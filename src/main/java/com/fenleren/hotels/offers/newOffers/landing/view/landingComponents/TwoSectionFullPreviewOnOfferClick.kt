package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel

// No-op offer click handler used by the two-section preview
internal object TwoSectionFullPreviewOnOfferClick : (OfferCardModel) -> Unit {

    /**
     * Empty body: offer clicks in the preview have no effect.
     */
    override fun invoke(offer: OfferCardModel) {
    }
}
