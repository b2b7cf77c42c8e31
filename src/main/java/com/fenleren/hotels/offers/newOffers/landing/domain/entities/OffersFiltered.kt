/*
 * Pairs a list of offers with a total count held separately from the list's size.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain.entities

import com.fenleren.hotels.common.domain.Offer

data class OffersFiltered(
    val total: Int,
    val offers: List<Offer>
)
