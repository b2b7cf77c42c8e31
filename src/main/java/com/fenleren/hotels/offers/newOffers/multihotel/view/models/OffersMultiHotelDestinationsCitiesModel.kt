/*
 * Maps domain multi-hotel destination cities to priced city card models, one card per city in the
 * same order, with the hotel count and only positive prices.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination

fun List<OfferMultiHotelDestination.OfferMultiHotelDestinationCity>.toMultiHotelCityCardModels(): List<DestinationPriceCityModel> {
    return map {
        it.toMultiHotelCityCardModel()
    }
}

/**
 * hotels gets the size of city.hotels, not the list; a missing image or a non-positive price
 * leaves that field null.
 */
fun OfferMultiHotelDestination.OfferMultiHotelDestinationCity.toMultiHotelCityCardModel(): DestinationPriceCityModel {
    return DestinationPriceCityModel(
        cityCode = city.code,
        offerImage = city.image?.toExternalImage(),
        destination = city.name,
        hotels = city.hotels.size,
        price = price.toPrice()
    )
}

// Only a positive amount yields a price to show
private fun Price?.toPrice(): Price? {
    // A null price, or one with a null amount, also yields null.
    this ?: return null
    val amount = amount ?: return null
    return if (amount > 0f) Price(amount, currency) else null
}
