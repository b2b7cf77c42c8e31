/*
 * Holds an offers slider, which may be null.
 */
package com.fenleren.hotels.dna.domain

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider

data class OffersAccount(
    val offersSlider: OffersSlider?
)
