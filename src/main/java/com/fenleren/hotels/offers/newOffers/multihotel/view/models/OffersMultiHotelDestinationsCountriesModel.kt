/*
 * Converts multi-hotel offer destinations into the UI models used by destination lists and
 * filters. Countries become country cards or searchable country entries. Cities become searchable
 * entries labelled with their country, which is looked up in the full offer. A destination counts
 * as sold out only when it has a price whose amount equals zero, so a missing price leaves it
 * available.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.destinations.ui.model.DestinationsCountrySoldOutModel
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination

fun List<OfferMultiHotelDestination.OfferMultiHotelDestinationCountry>.toMultiHotelCountryCardModels() =
    map { it.toMultiHotelCountryCardModel() }

fun OfferMultiHotelDestination.OfferMultiHotelDestinationCountry.toMultiHotelCountryCardModel() =
    DestinationsCountrySoldOutModel(
        code = this.country.code,
        title = this.country.name,
        image = this.country.image,
        soldOut = this.price?.isSoldOut() == true
    )


fun OfferMultiHotelDestination.toModel(
    fullOffer: FullOffer
): OffersMultiHotelDestinationsModel? {
    return when (this) {
        is OfferMultiHotelDestination.OfferMultiHotelDestinationCity -> {
            // A city whose code appears in none of the offer's countries yields null, so callers
            // get no model for it.
            fullOffer.displayCityWithCountry(this.city.code, this.city.name)?.let { displayName ->
                OffersMultiHotelDestinationsModel.City(
                    code = this.city.code,
                    city = this.city.name,
                    searchableName = displayName,
                    soldOut = this.price?.isSoldOut() == true
                )
            }
        }
        is OfferMultiHotelDestination.OfferMultiHotelDestinationCountry -> {
            OffersMultiHotelDestinationsModel.Country(
                code = this.country.code,
                searchableName = this.country.name,
                soldOut = this.price?.isSoldOut() == true
            )
        }
        else -> null
    }
}

// "City, Country" for the country of the offer that contains the city, or null if none does
private fun FullOffer.displayCityWithCountry(code: String, name: String): String? {
    // Takes the first matching country in list order: city name Lyon inside a country named France
    // gives "Lyon, France".
    return countries.firstOrNull { it.cities.map { it.code }.contains(code) }?.let { country ->
        "$name, ${country.name}"
    }
}

fun DestinationsCountrySoldOutModel.toDomain() = DestinationFilter.Country(code, title)

/**
 * A null amount is not equal to 0f, so it does not count as sold out here.
 */
private fun Price.isSoldOut() = amount == 0f
