/*
 * Maps a domain slider to its view model; null total becomes zero, null offers an empty list.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider

fun OffersSlider.toSliderModel()
        = OffersSliderModel(
    total = totalAmount ?: 0,
    offers = offers.orEmpty().map(Offer::toModel),
    title = title
)
