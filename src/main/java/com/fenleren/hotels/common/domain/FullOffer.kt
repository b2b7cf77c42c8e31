/*
 * Holds the complete offer record, extending Offer with landing, confirmation, booking-window and
 * featured-city data, and turns it into navigation calls and request inputs. open picks a router
 * destination from the offer type. builOfferBookingWidgetPreferences derives the widget's dates
 * from the reservation window and minimumNights. The hotel helpers narrow countries and cities by
 * optional codes, flatten them to hotels, and pass the hotel codes to
 * OffersMinPricesInput.createWith. All state is the constructor data, so the methods need no call
 * order.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OfferBookingWidgetPreferences
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import java.io.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class FullOffer(
    override val code: Int,
    override val type: OfferType,
    override val title: String,
    override val cardSubtitle: String?,
    override val mainImage: ExternalMedia?,
    override val corporateId: String?,
    override val pacCode: String?,
    override val countries: List<CountryWithCities>,
    override val rewards: Boolean,
    override val detailPageUrl: String?,
    override val minimumNights: Int,
    override val categories: List<String>,
    override val discount: String?,
    override val calendarOtherRates: Boolean,
    override val shortDescription: String?,
    override val brands: List<BrandType>,
    override val total: Int,
    override val customization: List<OfferCustomization>,
    override val propertiesDna: List<String>?,
    val backCode: String?,
    val landingDescription: String?,
    val landingSubtitle: String?,
    val termsConditions: String?,
    val featuredCities: List<CityWithHotels>,
    val bookingStartDate: LocalDate,
    val bookingEndDateTime: LocalDateTime,
    val reservationStartDate: LocalDate,
    val reservationEndDate: LocalDate,
    val bookingWidget: Boolean,
    val displaySearchBar: Boolean,
    val private: Boolean,
    val displayPrice: Boolean,
    val displayPriceText: String?,
    val landingMultimedia: List<ExternalMedia>?,
    val landingTitle: String?,
    val landingIncludesTitle: String?,
    val landingIncludes: List<String>?,
    val confPageTitle: String?,
    val confPageDescription: String?,
    val confPageOfferTitle: String?,
    val confPageOfferShortDescription: String?,
    val confPageImg: ExternalMedia?,
    val calloutTitle: String?,
    val calloutDescription: String?,
    val bookingConditions: List<OfferBookingCondition>,
    val displayCountDown: Boolean
) : Offer(
    code = code,
    type = type,
    title = title,
    cardSubtitle = cardSubtitle,
    mainImage = mainImage,
    corporateId = corporateId,
    pacCode = pacCode,
    countries = countries,
    rewards = rewards,
    detailPageUrl = detailPageUrl,
    minimumNights = minimumNights,
    customization = customization,
    categories = categories,
    discount = discount,
    calendarOtherRates = calendarOtherRates,
    shortDescription = shortDescription,
    brands = brands,
    total = total,
    propertiesDna = propertiesDna
), Serializable {

    // Drops the time of day, so code reading bookingEndDate compares calendar days only.
    val bookingEndDate: LocalDate = bookingEndDateTime.toLocalDate()

    // Evaluated once at construction and used only to decide whether the widget preferences carry
    // the reservation window.
    private val isMultiOffer = type == OfferType.MULTI

    fun open(router: Router, origin: AvailabilityOrigin) {
        // Types other than SINGLE, MULTI and REGISTRATION fall through to an empty branch, so open
        // does nothing for them.
        when (type) {
            OfferType.SINGLE -> {
                // A single offer with a null or empty detail page URL skips the detail screen and
                // opens the smart calendar directly, seeded with default search preferences built
                // from minimumNights.
                if (detailPageUrl.isNullOrEmpty()) {
                    router.navigateToSmartCalendar(
                        SearchPreferences.default(
                            minimumNights
                        ),
                        hotel.code,
                        calendarOtherRates,
                        origin
                    )
                } else {
                    // The detail screen receives the reservation window explicitly, next to the
                    // offer itself.
                    router.navigateToSingleOffersDetail(SingleOfferData.from(this, reservationStartDate, reservationEndDate))
                }
            }
            OfferType.MULTI -> router.navigateToMultiOffersDetail(code)
            OfferType.REGISTRATION -> router.navigateToRegisterOffer(code)
            else -> {}
        }
    }

    fun builOfferBookingWidgetPreferences(): com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OfferBookingWidgetPreferences {
        // The start is the later of reservationStartDate and today, so a window that has already
        // opened starts the widget on today rather than on a past date.
        val startDate = if (reservationStartDate > LocalDate.now()) {
            reservationStartDate
        } else {
            LocalDate.now()
        }
        // The end is startDate moved forward by minimumNights, so the preselected stay matches the
        // offer's minimum length.
        val endDate = startDate.plusDays(minimumNights)
        // A destination is preselected only when the offer covers exactly one city
        val cities = countries.flatMap { it.cities }.takeIf { it.size == 1 }

        // Only multi offers pass the reservation window as the last two arguments; every other
        // type passes null for both.
        return OfferBookingWidgetPreferences(
            cities?.firstOrNull()?.toDestination(),
            null,
            startDate,
            endDate,
            DefaultOccupancy(),
            minimumNights,
            specialRate,
            if (isMultiOffer) reservationStartDate else null,
            if (isMultiOffer) reservationEndDate else null
        )
    }

    // The price request covers only the hotels that remain after the optional country and city
    // filters; with both codes null, every hotel in the offer is included.
    fun getOffersListMinimumPriceInput(origin: AvailabilityOrigin, countryCode: String? = null, cityCode: String? = null): OffersMinPricesInput {
        val fetchData = getHotelsOrAll(countryCode, cityCode).map { it.code }

        return OffersMinPricesInput.createWith(fetchData, this, origin)
    }

    // The country filter runs before the city filter, so a cityCode with no countryCode matches
    // that city in any country. A code that matches nothing yields an empty list.
    fun getHotelsOrAll(countryCode: String? = null, cityCode: String? = null) = countryOrAll(countries, countryCode)
        .flatMap { cityOrAll(it.cities, cityCode) }
        .flatMap { it.hotels }

    // A null countryCode keeps every country.
    private fun countryOrAll(countryList: List<CountryWithCities>, countryCode: String?) = countryList.filter {
        countryCode == null || it.code == countryCode
    }

    // A null cityCode keeps every city.
    private fun cityOrAll(cityList: List<CityWithHotels>, cityCode: String?) = cityList.filter {
        cityCode == null || it.code == cityCode
    }

    // Reads featuredCities, which is separate from countries, so featured hotels need not appear
    // in the filtered lists above.
    fun getFeaturedHotels() = featuredCities.flatMap { it.hotels }

    // Builds the same kind of input as getOffersListMinimumPriceInput, but from the featured
    // hotels' codes.
    fun getFeaturedCitiesPriceInput(origin: AvailabilityOrigin) = getFeaturedHotels()
        .map { it.code }
        .let { OffersMinPricesInput.createWith(it, this, origin) }
}
