/*
 * Represents one priced entry of a multi-hotel offer as a closed choice of city, country or hotel.
 * The sealed base class holds the optional price, and each subclass wraps its item and takes its
 * name from it.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.domain

import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.common.domain.Price

sealed class OfferMultiHotelDestination(
    val price: Price?
) {
    /**
     * Each subclass copies this value from its wrapped item once, when it is constructed, not on
     * each read.
     */
    abstract val name: String

    class OfferMultiHotelDestinationCity(
        price: Price?,
        val city: CityWithHotels
    ) : OfferMultiHotelDestination(price) {
        override val name = city.name
    }

    class OfferMultiHotelDestinationCountry(
        price: Price?,
        val country: CountryWithCities
    ) : OfferMultiHotelDestination(price) {
        override val name = country.name
    }

    class OfferMultiHotelDestinationHotel(
        price: Price?,
        val hotel: HotelWithBrand
    ) : OfferMultiHotelDestination(price) {
        override val name = hotel.name
    }
}
