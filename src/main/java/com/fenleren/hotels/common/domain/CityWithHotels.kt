/*
 * Groups a city's hotels, and turns the city into a plain destination or into a priced one built
 * only from the hotel prices that belong to it.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination
import com.fenleren.hotels.offers.newOffers.multihotel.domain.minimumPrice
import java.io.Serializable

data class CityWithHotels(
	val code: String,
	val name: String,
	val image: ExternalMedia?,
	val hotels: List<HotelWithBrand>,
) : Serializable {

	fun toDestination(): Destination {
		return Destination(DestinationType.CITY, name, code)
	}

	fun toDestinationWithPrice(
		prices: List<OfferMultiHotelDestination.OfferMultiHotelDestinationHotel>
	): OfferMultiHotelDestination.OfferMultiHotelDestinationCity {
		val cityHotelCodes = hotels.map { it.code }

		// Prices for hotels outside this city are dropped before the rest go to minimumPrice.
		val cityPrices = prices.filter {
			cityHotelCodes.contains(it.hotel.code)
		}

		return OfferMultiHotelDestination.OfferMultiHotelDestinationCity(
			minimumPrice(cityPrices),
			this
		)
	}
}
