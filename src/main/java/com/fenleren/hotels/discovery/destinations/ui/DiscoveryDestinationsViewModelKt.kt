/*
 * Maps discovery domain results into destination UI models, and UI models back into destination
 * filters, sorting each list for display.
 */
package com.fenleren.hotels.discovery.destinations.ui

import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.destinations.ui.model.DestinationCityModel
import com.fenleren.hotels.destinations.ui.model.DestinationsCountryModel
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotelDetails
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace
import com.fenleren.hotels.discovery.domain.DiscoveryCityWithHotels

private fun DiscoveryPlace.toCountryModel() = DestinationsCountryModel(
    code,
    name,
    image?.toExternalImage(),
)

/**
 * The hotel count shown for a city is the size of its hotels list.
 */
private fun DiscoveryCityWithHotels.toModel() = DestinationCityModel(
    city.code,
    city.image?.toExternalImage(),
    city.name,
    hotels.count(),
)

// A price without a positive amount counts as sold out and is dropped.
private fun Price?.toSoldOutPrice() = this?.takeIf { (it.amount?.toFloat() ?: 0f) > 0f }

private fun DiscoveryHotelDetails.toModel() = DestinationsHotelModel(
    hotel.code,
    hotel.image,
    hotel.name,
    price.toSoldOutPrice(),
    rating?.bubbleRating,
)

internal fun DestinationsCountryModel.toModel() = DestinationFilter.Country(
    code,
    title,
)

internal fun List<DiscoveryPlace>.toCountryModel() = map(DiscoveryPlace::toCountryModel).sortedBy { it.title }

/**
 * A null list gives an empty one; cities are sorted by their destination name.
 */
internal fun List<DiscoveryCityWithHotels>?.toCityModel() =
    this?.map(DiscoveryCityWithHotels::toModel)?.sortedBy { it.destination } ?: emptyList()

/**
 * The last two City fields are left null.
 */
internal fun DestinationCityModel.toModel() = DestinationFilter.City(cityCode, destination, null, null)

/**
 * A null list gives an empty one; priced hotels come first, ordered by price, and sold-out ones
 * with a null price come last, since false sorts before true, so prices 120, none and 80 give 80,
 * 120, sold out.
 */
internal fun List<DiscoveryHotelDetails>?.toHotelModel() =
    this?.map(DiscoveryHotelDetails::toModel)?.sortedWith(compareBy({ it.price == null }, { it.price })) ?: emptyList()
