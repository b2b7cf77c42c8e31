package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters

// The DNA flag is combined with the filters but does not change them.
internal suspend fun OfferHomeAppliedFilters.appliedFiltersTransform(isDnaEnabled: Boolean) = this
