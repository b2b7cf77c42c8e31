package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel

// No-op section click handler used by the two-section preview
internal object TwoSectionFullPreviewOnSectionClick : (OffersSectionModel) -> Unit {

    /**
     * Empty body: section clicks in the preview have no effect.
     */
    override fun invoke(section: OffersSectionModel) {
    }
}
