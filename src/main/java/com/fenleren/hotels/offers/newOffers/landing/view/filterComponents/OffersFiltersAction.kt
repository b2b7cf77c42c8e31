/*
 * Closed set of user actions that the offers filter screen can emit: a brand or category
 * selection, clear, apply, back and a rewards check.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.filterComponents

import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersFilterItemModel

sealed interface OffersFiltersAction {

    /**
     * The payload is nullable, so this action can be sent with no brand.
     */
    data class OnSelectBrand(val brand: OffersFilterItemModel.Brand?) : OffersFiltersAction

    data class OnSelectCategory(val category: OffersFilterItemModel.Category?) : OffersFiltersAction

    data object OnClearClicked : OffersFiltersAction

    data object OnApplyClicked : OffersFiltersAction

    data object OnBackClicked : OffersFiltersAction

    data object OnCheckRewards : OffersFiltersAction
}
