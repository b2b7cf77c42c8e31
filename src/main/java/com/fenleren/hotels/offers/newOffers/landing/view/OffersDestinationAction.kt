/*
 * Sealed set of the destination screen's actions, so a `when` over it can cover every case without
 * an else branch.
 */
package com.fenleren.hotels.offers.newOffers.landing.view

import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersDestinationsModel

sealed class OffersDestinationAction {
    data class OnDestinationSelected(val destination: OffersDestinationsModel) : OffersDestinationAction()
    data object OnBackPressed : OffersDestinationAction()
    /**
     * Carries the same model type as OnDestinationSelected but is a separate case, so handlers can
     * tell the two apart.
     */
    data class OnApplyWidgetSettings(val destination: OffersDestinationsModel) : OffersDestinationAction()
}
