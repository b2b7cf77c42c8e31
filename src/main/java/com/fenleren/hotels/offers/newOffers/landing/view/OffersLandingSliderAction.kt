/*
 * Sealed set of the offers slider screen's actions: loading more offers, opening an offer, going
 * back and clearing filters.
 */
package com.fenleren.hotels.offers.newOffers.landing.view

import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel

sealed class OffersLandingSliderAction {
    /**
     * As a data class, two OnRequestMoreOffers(20) values are equal, unlike the landing screen's
     * RequestMoreOffers.
     */
    data class OnRequestMoreOffers(val itemsLoaded: Int) : OffersLandingSliderAction()
    data class OnOfferClicked(val offer: OfferCardModel) : OffersLandingSliderAction()
    data object OnBackClicked : OffersLandingSliderAction()
    data object OnClearFiltersClicked : OffersLandingSliderAction()
}
