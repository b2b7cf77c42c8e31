/*
 * Query parameters for an offers search, which OffersRepositoryImpl.getOffers passes into
 * OffersRequest. Most fields default to null, while limit defaults to 10 and sort defaults to an
 * empty list.
 */
package com.fenleren.hotels.offers.root.domain

import com.fenleren.hotels.common.domain.OfferType

data class OffersInput(
    val hotelCode: String? = null,
    val offset: Int? = null,
    val limit :Int? = 10,
    val maxOffers: Int? = null,
    val priorities : List<String>? = null,
    val brands: List<String>? = null,
    val categories: List<String>? = null,
    val offerCodes: List<Int>? = null,
    val country: String? = null,
    val city: String? = null,
    val radissonRewardsMembersOnly: Boolean? = null,
    val bookingStartDate: String? = null,
    val bookingEndDate: String? = null,
    val sort: List<OfferType> = emptyList()
)
