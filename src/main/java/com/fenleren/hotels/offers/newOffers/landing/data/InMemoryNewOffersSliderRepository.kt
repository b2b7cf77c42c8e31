/*
 * Keeps offer sliders in a map keyed by slider id for lookup. Saving a slider whose id is already
 * stored replaces it, and initSliders empties the map.
 */
package com.fenleren.hotels.offers.newOffers.landing.data

import com.fenleren.hotels.offers.newOffers.landing.domain.NewOffersSliderRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider
import java.util.UUID

class InMemoryNewOffersSliderRepository : NewOffersSliderRepository {
    val store = mutableMapOf<UUID, OffersSlider>()

    override fun initSliders() {
        store.clear()
    }

    override fun saveSliders(sliders: List<OffersSlider>) {
        store.putAll(sliders.associateBy { it.id })
    }

    override fun saveSlider(slider: OffersSlider) {
        store[slider.id] = slider
    }

    override fun getSlider(id: UUID): OffersSlider? {
        return store[id]
    }
}
