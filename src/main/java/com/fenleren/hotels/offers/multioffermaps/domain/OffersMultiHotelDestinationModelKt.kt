/*
 * Converts multi-hotel destination hotels from the offer service into map models by copying each
 * hotel's code and price.
 */
@file:JvmName("OffersMultiHotelDestinationModelKt")

package com.fenleren.hotels.offers.multioffermaps.domain

import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination.OfferMultiHotelDestinationHotel

/**
 * Keeps the list's order and size, and an empty list gives an empty list.
 */
fun List<OfferMultiHotelDestinationHotel>.toMultiHotelCardMapsModels(): List<OffersMultiHotelDestinationModel> =
    this.map(OfferMultiHotelDestinationHotel::toMultiHotelCardModelMap)

fun OfferMultiHotelDestinationHotel.toMultiHotelCardModelMap(): OffersMultiHotelDestinationModel =
    OffersMultiHotelDestinationModel(
        hotelCode = this.hotel.code,
        price = this.price,
    )
