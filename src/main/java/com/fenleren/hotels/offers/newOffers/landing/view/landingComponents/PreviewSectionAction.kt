/*
 * A section callback that accepts an OffersSectionModel, ignores it and returns Unit.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel

private object PreviewSectionAction : (OffersSectionModel) -> Unit {
    override fun invoke(section: OffersSectionModel) = Unit
}
