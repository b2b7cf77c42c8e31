/*
 * Sealed set of the offers landing screen's actions, covering paging, opening offers or sliders,
 * filters, calendar, destinations and dialog events; an exhaustive `when` must handle all thirteen
 * cases.
 */
package com.fenleren.hotels.offers.newOffers.landing.view

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel

sealed class OffersLandingAction {
    /**
     * Unlike the data-object cases, the first four are plain classes, so equality is by identity:
     * two RequestMoreOffers(20) instances are not equal.
     */
    class RequestMoreOffers(val itemsLoaded: Int) : OffersLandingAction()
    class OpenOffer(val offer: OfferCardModel) : OffersLandingAction()
    class OpenSlider(val slider: OffersSectionModel) : OffersLandingAction()
    /**
     * Category is nullable, so ApplyCategoryFilter(null) is a valid action distinct from
     * ClearFilters.
     */
    class ApplyCategoryFilter(val category: Category?) : OffersLandingAction()
    data object ClearFilters : OffersLandingAction()
    data object OpenCalendar : OffersLandingAction()
    data object OpenFilters : OffersLandingAction()
    data object OpenDestinations : OffersLandingAction()
    data object OnAccept : OffersLandingAction()
    data object NavigateToPolicyDialog : OffersLandingAction()
    data object DontShowAgain : OffersLandingAction()
    data object DismissConfirmationDialog : OffersLandingAction()
    data object DismissErrorDialog : OffersLandingAction()
}
