/*
 * Describes one titled slider with its filters and optional offers and total. Each instance built
 * without an id gets a new random UUID, so two sliders made from the same arguments compare
 * unequal.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain.entities

import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.dna.domain.ZimbaDnaProperty
import java.util.UUID

data class OffersSlider(
    val title: String,
    val filters: OfferSliderFilters,
    val offers: List<Offer>?,
    val totalAmount: Int?,
    val offersDnas: List<ZimbaDnaProperty> = listOf(),
    val id: UUID = UUID.randomUUID()
)
