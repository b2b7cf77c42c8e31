/*
 * Contract for keeping offer sliders keyed by UUID, saved singly or in bulk; a lookup returns null
 * when no slider matches.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider
import java.util.UUID

interface NewOffersSliderRepository {
    fun initSliders()
    fun getSlider(id: UUID): OffersSlider?
    fun saveSlider(slider: OffersSlider)
    fun saveSliders(sliders: List<OffersSlider>)
}
