package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.domain.exception.DomainException

/**
 * Defaults give an empty offer model with loading off and no error, the state before any fetch.
 */
data class OffersMultiHotelOfferState(
    val offerModel: OffersMultiHotelOfferModel = OffersMultiHotelOfferModel.EMPTY,
    val loading: Boolean = false,
    val error: DomainException? = null
)
