package com.fenleren.hotels.offers.newOffers.landing.data

import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.data.api.zimba.response.OffersZimbaResponse

/**
 * Each offer is mapped with the whole response and an empty hotel list.
 */
internal val OffersZimbaResponse.domainOffers: List<Offer>
    get() = offers
        .map {
            //TODO Get hotels and map
            it.toOffer(
                offersResponse = this,
                hotels = emptyList(),
            )
        }
