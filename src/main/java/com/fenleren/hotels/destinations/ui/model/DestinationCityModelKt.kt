@file:JvmName("DestinationCityModelKt")

package com.fenleren.hotels.destinations.ui.model

import com.fenleren.hotels.common.domain.Price

/**
 * Extension property to check data is for sold out city card.
 */
inline val DestinationCityModel.isSoldOut
    get() = (this as? DestinationPriceCityModel)?.isSoldOut ?: false

/**
 * Extension property to check data is a price city card.
 */
inline val DestinationCityModel.isPriceCard
    get() = this is DestinationPriceCityModel

/**
 * Extension property to get pricing data for city card.
 */
inline val DestinationCityModel.price: Price?
    get() = (this as? DestinationPriceCityModel)?.price
