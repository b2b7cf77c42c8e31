/*
 * Holds one country from the Zimba offers data and builds CountryWithCities, filter and
 * destination models from it. Cities and hotels arrive as whole collections. Cities are kept when
 * their validCountryOrStateCode equals this country's code, and each kept city then filters the
 * hotels by that code and its own city code.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.data.api.zimba.response.OffersZimbaResponse
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.offers.root.domain.OfferFilterCountry

data class ZimbaOffersCountriesDTO(
    val code: String,
    val name: String,
    val regionCode: String,
    val image: ZimbaImageOptionalDTO?,
) {
    /**
     * The image parameter shadows the property, so the country image comes from the caller and
     * this DTO's own image field is not used here.
     */
    fun toDomain(
        cities: Collection<ZimbaOffersCitiesDTO>,
        hotels: Collection<ZimbaOffersHotelsDTO>,
        coBrandImagesList: List<CoBrandImages>,
        image: ExternalImage?,
    ): CountryWithCities {
        return CountryWithCities(
            code = code,
            name = name,
            image = image,
            cities = cities.toDomainCities(
                countryCode = code,
                hotels = hotels,
                coBrandImagesList = coBrandImagesList
            )
        )
    }

    /**
     * A city with a non-empty countryOrStateCode matches only that code: countryCode US with state
     * CA gives key CA, so the city is listed under CA, not US.
     */
    fun toOfferFilterCountry(response: OffersZimbaResponse) = OfferFilterCountry(
        code = code,
        name = name,
        cities = response.cities.values
            .filter { it.validCountryOrStateCode == code }
            .map { it.toOfferFilterCity() },
    )

    fun toDestinationFilter() = DestinationFilter.Country(
        code = code,
        title = name
    )

    private fun Collection<ZimbaOffersCitiesDTO>.toDomainCities(
        countryCode: String,
        hotels: Collection<ZimbaOffersHotelsDTO>,
        coBrandImagesList: List<CoBrandImages>
    ): List<CityWithHotels> {
        // Passes this country's code down so each city filters hotels by it.
        return filter { it.validCountryOrStateCode == countryCode }
            .map { city ->
                city.toDomain(
                    countryCode = countryCode,
                    hotels = hotels,
                    coBrandImagesList = coBrandImagesList
                )
            }
    }
}
