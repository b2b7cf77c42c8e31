/*
 * Function object that maps applied filters to a copy with the held category applied, and reports
 * the result to analytics.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters

internal class CategoryFilterUpdate(
        private val category: Category?,
        private val model: OffersLandingViewModel
) : (OfferHomeAppliedFilters) -> OfferHomeAppliedFilters {

    /**
     * Analytics see the updated filters, not the incoming ones.
     */
    override fun invoke(filters: OfferHomeAppliedFilters): OfferHomeAppliedFilters =
            filters.updateCategoryFilter(category).also { model.sendAnalytics(it) }
}
