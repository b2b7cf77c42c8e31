/*
 * Groups one optional featured slider with a list of further sliders.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain.entities

data class OffersHome(
    val featured: OffersSlider?,
    val others: List<OffersSlider>
)
