package com.fenleren.hotels.offers.newOffers.multihotel.view.models

/**
 * Defaults give an empty offer model with loading off, the state before any fetch.
 */
data class OffersMultiHotelOfferState(
    val offerModel: OffersMultiHotelOfferModel = OffersMultiHotelOfferModel.EMPTY,
    val loading: Boolean = false
)
