@file:JvmName("OfferMultiHotelDestinationKt")

package com.fenleren.hotels.offers.newOffers.multihotel.domain

import com.fenleren.hotels.common.domain.Price

// Lowest positive price; if there is none, the lowest price that has any amount.
fun List<OfferMultiHotelDestination.OfferMultiHotelDestinationHotel>.minimumPrice(): Price? {
    val list = this.mapNotNull { it.price }
    // If no amount is positive, amounts 0 and -5 give -5. No amounts at all, or an empty list,
    // give null.
    return list.filter { (it.amount ?: 0f) > 0f }
        .minByOrNull { it.amount!! }
        ?: list.filter { it.amount != null }
            .minByOrNull { it.amount!! }
}

/** The same price as [minimumPrice] called on the list of hotels. */
@JvmName("minimumPriceOf")
fun minimumPrice(hotels: List<OfferMultiHotelDestination.OfferMultiHotelDestinationHotel>): Price? = hotels.minimumPrice()
