package com.fenleren.hotels.dna.domain

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider

data class DealsSliderOffersWithDna(
    val customerDnaProperties: List<DnaProperty> = listOf(),
    val slider: OffersSlider
) {
    /**
     * A null dnaSortEnable counts as disabled, not only false.
     */
    val isDnaEnabled: Boolean
        get() = slider.filters.dnaSortEnable == true

    private val offersDna: List<ZimbaDnaProperty>
        get() = slider.offersDnas

    /**
     * Filters the DNA properties that are part of the offers and the customer DNA
     */
    val matchingDna: List<ZimbaDnaProperty>
        get() = filterMatchingProperties(offersDna, customerDnaProperties)
}
