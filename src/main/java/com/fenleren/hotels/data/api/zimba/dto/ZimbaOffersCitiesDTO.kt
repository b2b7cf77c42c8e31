/*
 * Holds one city from the Zimba offers data and converts it into domain, filter and destination
 * models. CityWithHotels is built by taking the full hotel collection and keeping only the hotels
 * whose validCountryOrStateCode equals the given country code and whose cityCode equals this
 * city's code. Each kept hotel then gets its co-brand image attached.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.offers.root.domain.OfferFilterCity

data class ZimbaOffersCitiesDTO(
    val code: String,
    val name: String,
    val countryOrStateCode: String?,
    val countryCode: String,
    val image: ZimbaImageOptionalDTO?
) {
    // Falls back to the country code when no state code is given
    val validCountryOrStateCode get() = countryOrStateCode?.takeIf { it.isNotEmpty() } ?: countryCode

    /**
     * The countryCode parameter shadows the property, so the caller's value, not this city's own
     * countryCode, decides which hotels match.
     */
    fun toDomain(
        countryCode: String,
        hotels: Collection<ZimbaOffersHotelsDTO>,
        coBrandImagesList: List<CoBrandImages>
    ): CityWithHotels {
        return CityWithHotels(
            code = code,
            name = name,
            image = image?.toDomain(),
            hotels = toDomainHotels(
                countryCode = countryCode,
                hotels = hotels,
                coBrandImagesList = coBrandImagesList
            )
        )
    }

    fun toOfferFilterCity() = OfferFilterCity(code = code, name = name)

    fun toDestinationFilter(country: DestinationFilter.Country?) = DestinationFilter.City(
        code,
        name,
        country,
        null,
    )

    /**
     * For each kept hotel, the first CoBrandImages whose coBrand equals the hotel's coBrand
     * supplies the image, or null if none matches. For example, city PAR with a hotel keyed FR/PAR
     * and coBrand X gets X's original image.
     */
    private fun toDomainHotels(
        countryCode: String,
        hotels: Collection<ZimbaOffersHotelsDTO>,
        coBrandImagesList: List<CoBrandImages>
    ): List<HotelWithBrand> {
        return hotels
            .filter { it.validCountryOrStateCode == countryCode }
            .filter { it.cityCode == this.code }
            .map { dto ->
                dto.toHotelWithBrand(
                    coBrandImage = coBrandImagesList
                        .find { it.coBrand == dto.coBrand }
                        ?.toOriginalImage()
                )
            }
    }
}
