/*
 * Wraps one hotel search result and its minimum price into a display model. Every flag in the
 * class body (rate availability, promotion state, payment validity, minimum nights, deal of the
 * day) is computed once at construction from the constructor values. `withRating` and
 * `convertPrice` return copies, so these flags are recomputed for the new values. Label methods
 * turn distance and upcoming-opening data into text through `LabelManager`. The companion
 * comparators sort result lists by price, distance, rating or recommendation.
 */
package com.fenleren.hotels.resultspage.list.presenter.viewmodel

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.DealOfTheDay
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.HotelMinimumPrice
import com.fenleren.hotels.common.domain.HotelRating
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.UpcomingType.FREE_TEXT
import com.fenleren.hotels.common.domain.UpcomingType.HALF_MONTH_AND_YEAR
import com.fenleren.hotels.common.domain.UpcomingType.MONTH_AND_YEAR
import com.fenleren.hotels.common.domain.UpcomingType.ONLY_MONTH
import com.fenleren.hotels.common.domain.UpcomingType.ONLY_YEAR
import com.fenleren.hotels.common.domain.UpcomingType.SPECIFIC_DATE
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getDistanceLabel
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.resultspage.root.presenter.HotelResultViewModel
import org.threeten.bp.LocalDate

/**
 * `lengthOfStay` is private but still takes part in `equals`, `hashCode` and `copy`, and it feeds
 * `isMinimumLengthMet`.
 */
data class ResultViewModel(
    val hotel: HotelDestinationViewModel,
    val downtownDistance: Double?,
    val bubbleRating: Double?,
    val minimumPrice: HotelMinimumPrice?,
    val rateCategory: RateCategory?,
    val paymentMethod: PaymentTypeFilter,
    val commissionPercentage: Int?,
    val searchType: RateSearchType,
    val isVoucherApplied: Boolean = false,
    val poiDistance: Double? = null,
    val poiName: String? = null,
    private val lengthOfStay: Int
) {
    /**
     * Builds a result with no price, rating or commission. With `minimumPrice` null,
     * `rateIsAvailable` is false, `priceNoAvailable` is true and `rateIsNotOffered` is true.
     */
    constructor(hotelDestination: HotelResultViewModel, lengthOfStay: Int) : this(
        hotel = hotelDestination.hotel,
        downtownDistance = hotelDestination.distance,
        bubbleRating = null,
        minimumPrice = null,
        rateCategory = null,
        paymentMethod = hotelDestination.paymentMethod,
        commissionPercentage = null,
        searchType = hotelDestination.searchType,
        lengthOfStay = lengthOfStay
    )

    /**
     * The `when` covers both payment filters with no else branch. A null `minimumPrice` gives
     * null, which the elvis turns into false.
     */
    val rateIsAvailable = when (paymentMethod) {
        PaymentTypeFilter.CASH -> minimumPrice?.hasCashRate
        PaymentTypeFilter.POINTS_CASH_AND_POINTS -> minimumPrice?.hasPointOrPointsAndCashRate
    } ?: false

    /**
     * A voucher counts as a special search whatever the search id is.
     */
    private val isSpecialSearch =
        listOf("pac", "government", "aaa", "senior").contains(searchType.id) || isVoucherApplied

    val currency =
        (minimumPrice?.minimumCashRate ?: minimumPrice?.minimumCashAndPointsRate)?.averagePrice?.currency

    /**
     * Requires a price. For special searches it also requires `searchApplicable` to be exactly
     * true. For example, search id "aaa" with `searchApplicable` null gives false.
     */
    private val hasSearchAplicable: Boolean = minimumPrice != null && (!isSpecialSearch || minimumPrice.searchApplicable == true)
    /**
     * True when the search is not applicable and the price does not match the search. A null
     * `minimumPrice` always gives true.
     */
    val rateIsNotOffered = !hasSearchAplicable && minimumPrice?.matchesSearch != true

    private val isPrebookingHotel = hotel.hotelStatus?.code == HotelStatusCode.PRE_BOOKING
    val isFutureHotel = hotel.hotelStatus?.code == HotelStatusCode.FUTURE
    val isExternalHotel = hotel.isExternal && hotel.externalHotelInfo != null
    val hasHotelRecommendation = hotel.recommendation != null

    /**
     * Depends on the selected payment method as well as on which rates exist; see
     * `hasValidPayment`.
     */
    val selectedPaymentMethodAvailable = if (minimumPrice != null) hasValidPayment(minimumPrice) else false

    val hasCash = minimumPrice?.minimumCashRate?.averagePrice?.amount != null
    val hasPointsRate = minimumPrice?.minimumPointsRate != null
    val hasCashAndPointsRate = minimumPrice?.minimumCashAndPointsRate != null
    /**
     * Also false under a cash payment filter, even when points rates are present.
     */
    val hasCashAndPoints = if (minimumPrice != null) hasPointsOrPointsAndCashPayment(minimumPrice) else false

    /**
     * A missing price is treated as unavailable.
     */
    val priceNoAvailable = minimumPrice?.rateAvailable?.not() ?: true
    /**
     * `promotionAvailable` and `promotionNoAvailable` are mutually exclusive. Both are false when
     * the search is not applicable, and in that case `promotionNoValid` is true.
     */
    val promotionAvailable: Boolean =
        minimumPrice?.minimumCashRate?.matchesSearch == true && hasSearchAplicable
    val promotionNoAvailable: Boolean =
        minimumPrice?.minimumCashRate?.matchesSearch != true && hasSearchAplicable
    val promotionNoValid: Boolean = hasSearchAplicable.not()
    /**
     * This id list is wider than the one in `isSpecialSearch`, so corporate, travel-agency and
     * member searches count as promotional but are not subject to the `searchApplicable` check.
     */
    val isPromotionalSearchType = listOf(
        "aaa", "pac", "senior", "government", "corporateAccount", "travelAgency", "aarpMember"
    ).contains(searchType.id) || isVoucherApplied
    val cashPrice = minimumPrice?.minimumCashRate?.averagePrice
    /**
     * With no minimum-nights rule this is true. With a minimum of 3 and a two-night stay it is
     * false.
     */
    val isMinimumLengthMet = minimumPrice?.minNightsPerStay?.let { lengthOfStay >= it } ?: true
    /**
     * For cash-and-points, the points deal takes precedence and the cash-and-points deal is the
     * fallback.
     */
    val dealOfTheDay: DealOfTheDay? = when {
        paymentMethod.isCash -> minimumPrice?.dealOfTheDayCash
        paymentMethod.isCashAndPoints -> minimumPrice?.dealOfTheDayPoints ?: minimumPrice?.dealOfTheDayCashAndPoints
        else -> null
    }

    /**
     * Only hotels with pre-booking status qualify, and only while still closed on check-in.
     */
    fun isPreBooking(checkinDate: LocalDate) = isPrebookingHotel && isClosedBy(checkinDate)

    /**
     * True when there is no upcoming date, or when that date is after check-in. Opening on the
     * 10th with check-in on the 9th gives true; check-in on the opening day gives false.
     */
    fun isClosedBy(checkinDate: LocalDate) =
        hotel.upcoming?.date?.isAfter(checkinDate) != false

    /**
     * Takes the first rating whose code matches. With no match, `bubbleRating` becomes null.
     */
    fun withRating(ratings: List<HotelRating>) =
        copy(bubbleRating = ratings.firstOrNull { hotel.code == it.code }?.bubbleRating)

    /**
     * Returns null whenever `downtownDistance` is null, even if a POI distance is set. When
     * present, the POI distance and name take priority over the destination.
     */
    fun parseDistanceLabel(distanceUnit: DistanceUnits, destinationType: DestinationType?, destinationName: String?, labelManager: LabelManager) =
        downtownDistance?.let { distance ->
            when {
                poiDistance != null -> labelManager.getDistanceLabel(
                    label = R.string.appSrFromDinamyc,
                    distance = poiDistance,
                    distanceUnit = distanceUnit,
                    name = poiName
                )

                // Near-me searches label the downtown distance as distance from the user's
                // location, with no name.
                destinationType == DestinationType.NEAR_ME ->
                    labelManager.getDistanceLabel(label = R.string.appSrFromYourLocation, distance = distance, distanceUnit = distanceUnit)

                else ->
                    labelManager.getDistanceLabel(label = R.string.appSrFromDinamyc, distance = distance, distanceUnit = distanceUnit, name = destinationName)
            }
        }

    /**
     * A server-supplied `formatted` string always takes precedence over text built from the date.
     * The trailing fallback is reached only when the `let` block yields null, since a missing
     * `upcoming` also leaves its date null.
     */
    private fun getExpectedOpeningLabel(labelManager: LabelManager): String? {
        return hotel.upcoming?.let { upcoming ->
            when (upcoming.type) {
                SPECIFIC_DATE -> {
                    labelManager.getLabel(
                        R.string.srExpectedOn,
                        upcoming.formatted ?: upcoming.date?.formatPattern("E dd, LLL yyyy") ?: ""
                    )
                }

                // `month.name` is the enum constant name, for example "MARCH", not a localized
                // month name.
                ONLY_MONTH -> {
                    labelManager.getLabel(
                        R.string.srExpectedOn,
                        upcoming.formatted ?: upcoming.date?.month?.name ?: ""
                    )
                }

                ONLY_YEAR -> {
                    labelManager.getLabel(
                        R.string.srExpectedOn,
                        upcoming.formatted ?: upcoming.date?.year?.toString() ?: ""
                    )
                }

                // With neither `formatted` nor a date, the argument becomes a single space.
                MONTH_AND_YEAR -> {
                    labelManager.getLabel(
                        R.string.srExpectedOn,
                        upcoming.formatted ?: ((upcoming.date?.month?.name ?: "") + " " + (upcoming.date?.year?.toString() ?: ""))
                    )
                }

                // Without a date there is no day to choose beginning or ending from, so it falls
                // back to the generic expected-on label.
                HALF_MONTH_AND_YEAR -> {
                    upcoming.date?.let {
                        labelManager.getLabel(
                            getLabelResourceIdBasedOnDay(it.dayOfMonth),
                            upcoming.formatted ?: (it.month.name + " " + it.year)
                        )
                    }
                        ?: labelManager.getLabel(R.string.srExpectedOn, upcoming.formatted ?: "")
                }

                // Free text is returned as is, without being wrapped in a label.
                FREE_TEXT -> upcoming.formatted ?: upcoming.freeText ?: ""
            }
        } ?: hotel.upcoming?.date?.let { labelManager.getLabel(R.string.srExpectedOn, it.formatPattern("E dd, LLL yyyy")) }
    }

    /**
     * Days 1 to 15 pick the beginning label and day 16 onward the ending label.
     */
    private fun getLabelResourceIdBasedOnDay(day: Int) = if (day <= 15) {
        R.string.weHotelUpcomingBeginning
    } else {
        R.string.weHotelUpcomingEnding
    }

    /**
     * Status "Opening" with label "Expected on X" gives "Opening - Expected on X". A null or empty
     * label gives the status name alone, which may be null. A missing status with a label gives "
     * - Expected on X".
     */
    fun getFormattedOpeningLabel(labelManager: LabelManager): String? {
        val openingLabel = getExpectedOpeningLabel(labelManager).takeUnless { it.isNullOrEmpty() }
        return openingLabel?.let {
            "${hotel.hotelStatus?.name.orEmpty()} - $openingLabel"
        } ?: hotel.hotelStatus?.name
    }

    /**
     * Only the price is converted. Because this is a copy, the currency and the rate flags are
     * recomputed from the converted price.
     */
    fun convertPrice(exchangeRates: Map<String, ExchangeRate?>) = copy(
        minimumPrice = minimumPrice?.convertPrices(exchangeRates)
    )

    /**
     * The two checks are gated by the cash filter and the cash-and-points filter respectively.
     */
    private fun hasValidPayment(minimumPrice: HotelMinimumPrice) =
        hashCashPayment(minimumPrice) || hasPointsOrPointsAndCashPayment(minimumPrice)

    private fun hasPointsOrPointsAndCashPayment(minimumPrice: HotelMinimumPrice) =
        paymentMethod.isCashAndPoints && (minimumPrice.minimumCashAndPointsRate != null || minimumPrice.minimumPointsRate?.averagePrice?.points != null)

    private fun hashCashPayment(minimumPrice: HotelMinimumPrice) =
        paymentMethod.isCash && minimumPrice.minimumCashRate?.averagePrice?.amount != null

    companion object {
        /**
         * `compareBy` orders nulls before values, so results without a cash amount come first
         * here. `compareByDescending` places them last.
         */
        val CASH_LOW_TO_HIGH_COMPARATOR: Comparator<ResultViewModel> = compareBy { it.minimumPrice?.minimumCashRate?.averagePrice?.amount }
        val CASH_HIGH_TO_LOW_COMPARATOR: Comparator<ResultViewModel> = compareByDescending { it.minimumPrice?.minimumCashRate?.averagePrice?.amount }

        private val thenByComparator: Comparator<ResultViewModel> = compareBy { it.minimumPrice?.minimumCashAndPointsRate?.averagePrice?.amount }

        /**
         * Sorts by cash-and-points amount and breaks ties on points, with nulls first at each
         * level.
         */
        val POINTS_AND_CASH_LOW_TO_HIGH_COMPARATOR: Comparator<ResultViewModel> = thenByComparator.thenBy { it.minimumPrice?.minimumCashAndPointsRate?.averagePrice?.points?.points }

        private val thenByDescendingComparator: Comparator<ResultViewModel> = compareByDescending { it.minimumPrice?.minimumCashAndPointsRate?.averagePrice?.amount }
        /**
         * Both the amount and the points tie-break are descending, so nulls sort last.
         */
        val POINTS_AND_CASH_HIGH_TO_LOW_COMPARATOR: Comparator<ResultViewModel> = thenByDescendingComparator.thenByDescending { it.minimumPrice?.minimumCashAndPointsRate?.averagePrice?.points?.points }

        val DISTANCE_COMPARATOR: Comparator<ResultViewModel> = compareBy { it.downtownDistance }
        val POI_DISTANCE_COMPARATOR: Comparator<ResultViewModel> = compareBy { it.poiDistance }
        /**
         * Highest bubble rating first; unrated hotels sort last.
         */
        val RATING_COMPARATOR: Comparator<ResultViewModel> = compareByDescending { it.bubbleRating }
        /**
         * Hotels without a recommendation sort first.
         */
        val RECOMMENDED_COMPARATOR: Comparator<ResultViewModel> = compareBy { it.hotel.recommendation }
    }
}
