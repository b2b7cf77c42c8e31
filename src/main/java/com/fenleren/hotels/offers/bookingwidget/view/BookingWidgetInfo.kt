/*
 * Serializable description of the offer that the booking widget works from, passed as a fragment
 * argument. It carries identifiers, dates, the selectable countries and cities, and rules such as
 * minimum nights. Its lookup helpers resolve a city code to its country or city entry.
 */
package com.fenleren.hotels.offers.bookingwidget.view

import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import org.threeten.bp.LocalDate
import java.io.Serializable

class BookingWidgetInfo(
    val cmsId: Int,
    val type: OfferType,
    val searchType: String,
    val promotionalCode: String?,
    var checkInDate: LocalDate,
    val cities: List<CityWithHotels>,
    val countries: List<CountryWithCities>,
    val hotelCode: String? = null,
    val hotelName: String? = null,
    val reservationStart: LocalDate? = null,
    val reservationEnd: LocalDate? = null,
    val calendarOtherRates: Boolean,
    val minimumNights: Int
) : Serializable {
    /**
     * Requires the city code to exist in the country, otherwise the non-null assertion throws. Two
     * hotels in the city give true; one gives false.
     */
    fun isMultiHotelSearch(country: CountryWithCities, city: String): Boolean =
        country.cities.firstOrNull { it.code == city }?.hotels!!.size > 1

    /**
     * Scans every country and returns the first whose cities include the code, or null when none
     * do.
     */
    fun findCountryByCity(cityCode: String): CountryWithCities? = countries.firstOrNull { country ->
        country.cities.any { city ->
            city.code == cityCode
        }
    }

    /**
     * Searches only the given country, unlike findCountryByCity, and returns null when the code is
     * absent.
     */
    fun getCityByCode(country: CountryWithCities, cityCode: String): CityWithHotels? =
        country.cities.firstOrNull { city ->
            city.code == cityCode
        }

    /**
     * Builds the info from a full offer plus single-offer data. Check-in starts at the offer's
     * reservation start, while reservationStart and reservationEnd come from the extra data.
     * Minimum nights is raised to at least 1, so 0 becomes 1 and 3 stays 3.
     */
    constructor(
        offer: FullOffer,
        extraData: SingleOfferData
    ) : this(
        cmsId = offer.code,
        type = offer.type,
        searchType = offer.searchType,
        promotionalCode = offer.promotionalCode,
        checkInDate = offer.reservationStartDate,
        cities = offer.featuredCities,
        countries = offer.countries,
        hotelCode = extraData.hotelCode,
        hotelName = extraData.hotelName,
        reservationStart = extraData.reservationStart,
        reservationEnd = extraData.reservationEnd,
        calendarOtherRates = offer.calendarOtherRates,
        minimumNights = offer.minimumNights.coerceAtLeast(1)
    )
}
