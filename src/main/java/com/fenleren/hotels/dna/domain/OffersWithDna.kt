package com.fenleren.hotels.dna.domain

import com.fenleren.hotels.common.domain.Offer

/**
 * Holds the Offers and the DNA for these offers
 */
data class OffersWithDna(
    val offersDnaProperties: List<ZimbaDnaProperty> = listOf(),
    val offers: List<Offer> = listOf()
)
