/*
 * Converts one offer record from the Zimba offers response into three domain shapes of growing
 * detail: a featured card, a list offer and a full offer page. Each conversion resolves the offer
 * type from its string code, converts the main image and builds a country tree. That tree comes
 * from matching the offer's hotel codes against the response-wide hotel, city and country maps.
 * The full conversion also groups the response's hotels under the offer's own city list. Nullable
 * flags, counts and lists fall back to false, zero or empty, and the date strings are parsed as
 * ISO dates.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.FeaturedOffer
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferBookingCondition
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.common.parseIsoDateTime
import com.fenleren.hotels.data.api.zimba.response.OffersZimbaResponse

/**
 * Non-null fields such as the four date strings, mainImage and type are read by the mapping
 * methods with no fallback. Nullable ones are either defaulted there or passed on as null.
 */
data class ZimbaOffersDTO(
    val backCode: String?,
    val bookingEndDate: String,
    val bookingStartDate: String,
    val bookingWidget: Boolean?,
    val displaySearchBar: Boolean?,
    val bookingWidgetRates: Boolean,
    val brands: List<BrandType>?,
    val calendarOtherRates: Boolean,
    val calloutDescription: String?,
    val calloutTitle: String?,
    val cardSubtitle: String?,
    val categories: List<String>,
    val cities: List<ZimbaCitiesOffersDTO>?,
    val code: Int,
    val confPageDescription: String?,
    val confPageImg: ZimbaBaseImageDTO?,
    val confPageOfferShortDescription: String?,
    val confPageOfferTitle: String?,
    val confPageTitle: String?,
    val corporateId: String?,
    val detailPageUrl: String?,
    val discount: String?,
    val displayPrice: Boolean,
    val displayPriceText: String?,
    val expired: Boolean?,
    val hotelCodes: List<String>,
    val landingDescription: String?,
    val landingIncludes: List<String>?,
    val landingIncludesTitle: String?,
    val landingMultimedia: List<ZimbaMainImageDTO>?,
    val landingTitle: String?,
    val landingSubtitle: String?,
    val logo: ZimbaBaseImageDTO?,
    val mainImage: ZimbaMainImageDTO,
    val minimumNights: Int?,
    val pacCode: String?,
    val pretitle: String?,
    val priority: Int,
    val `private`: Boolean,
    val reservationEndDate: String,
    val reservationStartDate: String,
    val rewards: Boolean,
    val shortDescription: String?,
    val started: Boolean?,
    val tcm: String,
    val termsConditions: String?,
    val title: String,
    val type: String,
    val unpublishedDate: String,
    val customization: ZimbaCustomizationDTO?,
    val bookingConditions: List<String>?,
    val displayCountdown: Boolean?,
    val dna: List<String?>?
) {
    // Produces the smallest projection. It leaves out categories, brands, discount, DNA and the
    // response total. The response is still needed so buildCountries can look up hotels, cities
    // and countries.
    fun toFeaturedOffer(
        response: OffersZimbaResponse,
        coBrandImagesList: List<CoBrandImages>
    ): FeaturedOffer {
        val offerType = OfferType.fromCode(this.type)
        val mainImage = mainImage.toDomain()
        // Only countries reachable from this offer's hotelCodes are kept, so an offer whose hotels
        // are absent from the response gets an empty country list.
        val countries = buildCountries(response, coBrandImagesList)

        return FeaturedOffer(
            code = code,
            type = offerType,
            title = title,
            cardSubtitle = cardSubtitle,
            mainImage = mainImage,
            corporateId = corporateId,
            pacCode = pacCode,
            countries = countries,
            rewards = rewards,
            detailPageUrl = detailPageUrl,
            minimumNights = minimumNights ?: 0,
            customization = customization?.toDomain() ?: emptyList(),
            reservationStartDate = reservationStartDate.parseIsoDate(),
            reservationEndDate = reservationEndDate.parseIsoDate()
        )
    }

    // Produces the list-level projection. total is taken from the response, not the record, so
    // every offer mapped from the same response carries the same total.
    fun toOffer(response: OffersZimbaResponse, coBrandImagesList: List<CoBrandImages>): Offer {
        val offerType = OfferType.fromCode(this.type)
        val mainImage = mainImage.toDomain()
        val countries = buildCountries(response, coBrandImagesList)
        // A missing brand list becomes empty. dna below is handled differently: null entries are
        // dropped, so ["a", null] becomes ["a"], but a missing dna list stays null.
        val brands = brands ?: emptyList()

        return Offer(
            code = code,
            type = offerType,
            title = title,
            cardSubtitle = cardSubtitle,
            mainImage = mainImage,
            corporateId = corporateId,
            pacCode = pacCode,
            countries = countries,
            rewards = rewards,
            detailPageUrl = detailPageUrl,
            minimumNights = minimumNights ?: 0,
            customization = customization?.toDomain() ?: emptyList(),
            categories = categories,
            discount = discount,
            calendarOtherRates = calendarOtherRates,
            shortDescription = shortDescription,
            brands = brands,
            propertiesDna = dna?.filterNotNull(),
            total = response.total
        )
    }

    // conditions is supplied by the caller and defaults to empty. The record's own
    // bookingConditions strings are never read here.
    fun toFullOffer(
        response: OffersZimbaResponse,
        coBrandImagesList: List<CoBrandImages>,
        conditions: List<OfferBookingCondition> = emptyList()
    ): FullOffer {
        val offerType = OfferType.fromCode(this.type)
        val mainImage = mainImage.toDomain()
        val countries = buildCountries(response, coBrandImagesList)
        val brands = brands ?: emptyList()

        // The full response hotel map is passed in, not only the hotels named in hotelCodes.
        // Grouping is driven by the offer's cities field instead.
        val citiesWithHotels = buildCitiesWithHotels(response.hotels.values, coBrandImagesList)

        // bookingEndDate is parsed with parseIsoDateTime while the other three dates use
        // parseIsoDate. The end of booking therefore keeps a time part.
        return FullOffer(
            code = code,
            type = offerType,
            title = title,
            cardSubtitle = cardSubtitle,
            mainImage = mainImage,
            corporateId = corporateId,
            pacCode = pacCode,
            countries = countries,
            rewards = rewards,
            detailPageUrl = detailPageUrl,
            minimumNights = minimumNights ?: 0,
            categories = categories,
            discount = discount,
            calendarOtherRates = calendarOtherRates,
            shortDescription = shortDescription,
            brands = brands,
            total = response.total,
            customization = customization?.toDomain() ?: emptyList(),
            propertiesDna = dna?.filterNotNull(),
            backCode = backCode,
            landingDescription = landingDescription,
            landingSubtitle = landingSubtitle,
            termsConditions = termsConditions,
            featuredCities = citiesWithHotels,
            bookingStartDate = bookingStartDate.parseIsoDate(),
            bookingEndDateTime = bookingEndDate.parseIsoDateTime(),
            reservationStartDate = reservationStartDate.parseIsoDate(),
            reservationEndDate = reservationEndDate.parseIsoDate(),
            bookingWidget = bookingWidget ?: false,
            displaySearchBar = displaySearchBar ?: false,
            private = `private`,
            displayPrice = displayPrice,
            displayPriceText = displayPriceText,
            landingMultimedia = landingMultimedia?.map(ZimbaMainImageDTO::toDomain),
            landingTitle = landingTitle,
            landingIncludesTitle = landingIncludesTitle,
            landingIncludes = landingIncludes,
            confPageTitle = confPageTitle,
            confPageDescription = confPageDescription,
            confPageOfferTitle = confPageOfferTitle,
            confPageOfferShortDescription = confPageOfferShortDescription,
            confPageImg = confPageImg?.toDomain(),
            calloutTitle = calloutTitle,
            calloutDescription = calloutDescription,
            bookingConditions = conditions,
            displayCountDown = displayCountdown ?: false
        )
    }

    // Narrows the response in three steps. Hotels whose code is in hotelCodes, then cities holding
    // those hotels, then countries or states matched through validCountryOrStateCode. Example:
    // hotelCodes ["H1"], H1 in city "C1", C1 with validCountryOrStateCode "X" keeps only country
    // "X".
    private fun buildCountries(
        response: OffersZimbaResponse,
        coBrandImagesList: List<CoBrandImages>
    ): List<CountryWithCities> {
        val hotels = response.hotels.values
            .filter { hotelCodes.contains(it.code) }

        // A city is kept when its code equals the cityCode of any hotel kept in the step above.
        val cities = response.cities.values
            .filter { hotels.map { it.cityCode }.contains(it.code) }

        // Output order follows the response's country map, not the offer's data.
        return response.countries.values
            .filter { cities.map { it.validCountryOrStateCode }.contains(it.code) }
            .map { countryDto ->
                val internalImage = countryDto.image?.toDomain()
                // Gives null when the country has no image.
                val externalImage = internalImage?.toExternalImage()

                countryDto.toDomain(
                    cities = cities,
                    hotels = hotels,
                    coBrandImagesList = coBrandImagesList,
                    image = externalImage
                )
            }
    }

    // Builds cities from the offer's own cities field, not from the response's city map, so the
    // two methods can yield different city sets.
    private fun buildCitiesWithHotels(
        hotels: Collection<ZimbaOffersHotelsDTO>,
        coBrandImagesList: List<CoBrandImages>
    ): List<CityWithHotels> {
        // With no cities on the record the offer has no featured cities.
        val citiesWithHotels = cities ?: return emptyList()
        // Order follows the offer's cities list.
        return citiesWithHotels.map { cityZimba ->
            val image = cityZimba.image?.toDomain()
            // A hotel joins a city when its cityCode equals that city's code.
            val cityHotels = hotels.filter { it.cityCode == cityZimba.code }
                .map { hotelZimba ->
                    val hotelImage =
                        coBrandImagesList.firstOrNull { it.coBrand == hotelZimba.coBrand }
                    // Takes the first co-brand image whose coBrand equals the hotel's. When none
                    // match, null is passed.
                    hotelZimba.toHotelWithBrand(hotelImage?.toOriginalImage())
                }
            // Cities are mapped first and those left with no hotels are dropped afterward. A city
            // with no matching hotel in the response never appears.
            CityWithHotels(
                code = cityZimba.code,
                name = cityZimba.title,
                image = image,
                hotels = cityHotels
            )
        }.filter { it.hotels.isNotEmpty() }
    }
}
