/*
 * Holds the result page's filter and sort choices as an immutable value and applies them to a list
 * of hotel results. Every derived flag is computed once from the constructor values, so each copy
 * made by a method gets fresh flags. filterAndSort runs filterList and then sortList: prices are
 * converted, results are narrowed to the checked POI, brand, category, service, price and distance
 * filters run when their flags allow, and the rest is ordered by a comparator and then by stable
 * grouping passes. createFilters seeds the options and distance bounds from a result list,
 * resetFilters clears them, and convertPrices converts the stored price bounds.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.extensions.toMiles
import com.fenleren.hotels.resultspage.domain.PoiNear
import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter
import com.fenleren.hotels.resultspage.filters.services.domain.ServiceFilter
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.getExistingBrands
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.getExistingCategories
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.getExistingServices
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.isRecommendedAvailable
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.maxValue
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.minValue

import org.threeten.bp.LocalDate
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Each min/max filter pairs with an init value taken from the results. A filter counts as applied
 * only when it differs from its init value. lastSort and lastPoi hold the previous sort and POI
 * code, which isChangeOfDistanceApplied compares against.
 */
data class FiltersPreferences(
    val brandFilter: List<BrandFilter>? = null,
    val categoryFilters: List<CategoryFilter>? = null,
    val paymentMethod: PaymentTypeFilter = PaymentTypeFilter.default,
    val sortBy: ResultPageSortByType? = ResultPageSortByType.default,
    val minPriceFilter: Price? = null,
    val maxPriceFilter: Price? = null,
    val initMinPriceValue: Price? = null,
    val initMaxPriceValue: Price? = null,
    val destination: Destination? = null,
    val isRecommendedAvailable: Boolean = false,
    val servicesFilter: List<ServiceFilter>? = null,
    val minDistanceFilter: Double = 0.0,
    val maxDistanceFilter: Double = 0.0,
    val initMinDistanceValue: Double = 0.0,
    val initMaxDistanceValue: Double = 0.0,
    val distanceUnits: DistanceUnits = DistanceUnits.KM,
    val poiNearList: List<PoiNearFilter>? = null,
    val defaultPoiCode: String? = null,
    val lastSort: ResultPageSortByType? = null,
    val lastPoi: String? = null,
) {
    /**
     * Takes initMaxPriceValue's currency when it has both an amount and a currency. Otherwise it
     * takes initMinPriceValue's currency, which may still be null, when that value has an amount.
     * For example, init max 200 with no currency and init min 80 EUR gives EUR.
     */
    val currency = when {
        initMaxPriceValue?.amount != null && initMaxPriceValue.currency != null ->
            initMaxPriceValue.currency

        initMinPriceValue?.amount != null ->
            initMinPriceValue.currency

        else -> null
    }

    /**
     * Holds the types of the checked categories, or an empty list when categoryFilters is null.
     */
    private val filteredCategories = categoryFilters
        ?.filter { it.isChecked }
        ?.map { it.categoryType }.orEmpty()

    private val filteredBrands = brandFilter
        ?.filter { it.isChecked }
        ?.map { it.brandType } ?: emptyList()

    private val filteredServices = servicesFilter
        ?.filter { it.isChecked }
        ?.map { it.service }.orEmpty()

    /**
     * Only the first checked POI is used, and this is null when none is checked.
     */
    private val filteredPoiNear = poiNearList
        ?.firstOrNull { it.isChecked }
        ?.poiNear

    /**
     * Not applied when both bounds equal their init amounts, which includes the case where all
     * four are null. Otherwise it is applied only if both filter amounts are non-null. For
     * example, min 50 against init 40 with max equal to init gives true.
     */
    private val isPriceFilterApplied: Boolean =
        if ((minPriceFilter?.amount == initMinPriceValue?.amount) &&
            (maxPriceFilter?.amount == initMaxPriceValue?.amount)
        ) {
            false
        } else {
            minPriceFilter?.amount != null && maxPriceFilter?.amount != null
        }

    /**
     * A side counts as unchanged when it equals its init value or when either value is 0.0, so
     * zero acts as unset. For example, min 2.0, init min 0.5, max 0.0 and init max 9.0 gives true
     * because the min side differs.
     */
    private val isDistanceFilterApplied: Boolean = !(
        (minDistanceFilter == initMinDistanceValue || minDistanceFilter == 0.0 || initMinDistanceValue == 0.0) &&
            (maxDistanceFilter == initMaxDistanceValue || maxDistanceFilter == 0.0 || initMaxDistanceValue == 0.0)
        )

    // Applied as soon as any brand is left unchecked
    private val isBrandFilterApplied: Boolean = brandFilter?.any { !it.isChecked } ?: false

    /**
     * Categories count as applied when any is checked. Brands and services instead count as
     * applied when any is unchecked.
     */
    private val isCategoryFilterApplied: Boolean = categoryFilters?.any { it.isChecked } ?: false

    // Applied as soon as any service is left unchecked
    private val isServiceFilterApplied: Boolean = servicesFilter?.any { !it.isChecked } ?: false

    /**
     * The price range is offered only for cash payment, when both init bounds exist and their
     * amounts differ.
     */
    val isPriceFilterAvailable: Boolean = paymentMethod.isCash &&
            initMaxPriceValue != null &&
            initMinPriceValue != null &&
            initMaxPriceValue.amount != initMinPriceValue.amount

    /**
     * The distance range needs both init bounds positive and unequal. For example, 1.2 and 1.2 is
     * not enough.
     */
    val isDistanceFilterAvailable: Boolean = initMinDistanceValue > 0.0 &&
            initMaxDistanceValue > 0.0 &&
            initMinDistanceValue != initMaxDistanceValue

    private val isPoiNearSortApplied: Boolean = poiNearList?.any { it.isChecked } ?: false

    /**
     * Is true when the sort moves into or out of DISTANCE_POI. When the sort stays DISTANCE_POI,
     * it is true only if the checked POI's code differs from lastPoi. For example, POI "A" with
     * lastPoi "A" gives false.
     */
    private val isChangeOfDistanceApplied: Boolean = run {
        val code =
            poiNearList
                ?.firstOrNull { it.isChecked }
                ?.poiNear
                ?.code

        if (sortBy == ResultPageSortByType.DISTANCE_POI && lastSort == ResultPageSortByType.DISTANCE_POI) {
            code != lastPoi
        } else {
            sortBy == ResultPageSortByType.DISTANCE_POI || lastSort == ResultPageSortByType.DISTANCE_POI
        }
    }

    /**
     * Distance filtering is skipped whenever isChangeOfDistanceApplied is true, even if the user
     * moved the bounds.
     */
    private val shouldFilterDistance = isDistanceFilterApplied && !isChangeOfDistanceApplied

    /**
     * In cash and points mode the price bounds are ignored when filtering, although
     * isPriceFilterApplied may still be true.
     */
    private val shouldFilterPrice = isPriceFilterApplied && paymentMethod.isCash

    /**
     * Choosing cash and points counts as an applied filter on its own.
     */
    private val isCurrencyFilterApplied: Boolean = paymentMethod.isCashAndPoints

    /**
     * Uses the applied flags, not shouldFilterDistance or shouldFilterPrice, so it can report true
     * for a filter that filterList does not run.
     */
    val isFilterApplied: Boolean = isCurrencyFilterApplied ||
            isPriceFilterApplied ||
            isDistanceFilterApplied ||
            isBrandFilterApplied ||
            isCategoryFilterApplied ||
            isServiceFilterApplied


    /**
     * Replaces the brand, category and service options with those present in resultList. With
     * downtown distance the user's distance bounds go back to 0.0, which means unset. Otherwise
     * they are set to the POI distance extremes. Price fields, poiNearList and paymentMethod are
     * kept. lastSort is set equal to sortBy, so the next distance-change check depends only on the
     * POI code.
     */
    fun createFilters(
        destination: Destination?,
        distanceUnit: DistanceUnits,
        pageSortByType: ResultPageSortByType,
        resultList: List<ResultViewModel>,
        isDowntownDistance: Boolean = true,
    ): FiltersPreferences {
        val existingBrands = resultList.getExistingBrands()
        val existingServices = resultList.getExistingServices()
        val existingCategories = resultList.getExistingCategories()
        val recommendedAvailable = resultList.isRecommendedAvailable()

        val minValue = resultList.minValue(isDowntownDistance)
        val maxValue = resultList.maxValue(isDowntownDistance)

        return copy(
            brandFilter = existingBrands,
            categoryFilters = existingCategories,
            sortBy = pageSortByType,
            destination = destination,
            isRecommendedAvailable = recommendedAvailable,
            servicesFilter = existingServices,
            minDistanceFilter = if (isDowntownDistance) 0.0 else resultList.minValue(isDowntownDistance),
            maxDistanceFilter = if (isDowntownDistance) 0.0 else resultList.maxValue(isDowntownDistance),

            initMinDistanceValue = minValue,
            initMaxDistanceValue = maxValue,
            distanceUnits = distanceUnit,
            lastSort = pageSortByType,
        )
    }

    /**
     * Keeps paymentMethod, isRecommendedAvailable, distanceUnits, defaultPoiCode, lastSort and
     * lastPoi.
     */
    fun resetFilters(): FiltersPreferences =
        copy(
            brandFilter = null,
            categoryFilters = null,
            sortBy = ResultPageSortByType.default,
            minPriceFilter = null,
            maxPriceFilter = null,
            initMinPriceValue = null,
            initMaxPriceValue = null,
            destination = null,
            servicesFilter = null,
            minDistanceFilter = 0.0,
            maxDistanceFilter = 0.0,
            initMinDistanceValue = 0.0,
            initMaxDistanceValue = 0.0,
            poiNearList = null,
        )

    /**
     * Applies the same rate to all four price bounds, and null bounds stay null.
     */
    fun convertPrices(exchangeRate: ExchangeRate): FiltersPreferences =
        copy(
            minPriceFilter = minPriceFilter?.convertPrice(exchangeRate),
            maxPriceFilter = maxPriceFilter?.convertPrice(exchangeRate),
            initMinPriceValue = initMinPriceValue?.convertPrice(exchangeRate),
            initMaxPriceValue = initMaxPriceValue?.convertPrice(exchangeRate)
        )

    /**
     * Chooses the measure and its comparator: downtown distance, or POI distance. It then
     * delegates to the two-argument minValue extension imported from the view model package.
     */
    private fun List<ResultViewModel>.minValue(
        isDowntownDistance: Boolean,
    ): Double =
        if (isDowntownDistance) {
            minValue(
                ResultViewModel.DISTANCE_COMPARATOR,
                ResultViewModel::downtownDistance
            )
        } else {
            minValue(
                ResultViewModel.POI_DISTANCE_COMPARATOR,
                ResultViewModel::poiDistance
            )
        }

    /**
     * Mirrors minValue and picks the largest value of the same measure.
     */
    private fun List<ResultViewModel>.maxValue(
        isDowntownDistance: Boolean,
    ): Double =
        if (isDowntownDistance) {
            maxValue(
                ResultViewModel.DISTANCE_COMPARATOR,
                ResultViewModel::downtownDistance
            )
        } else {
            maxValue(
                ResultViewModel.POI_DISTANCE_COMPARATOR,
                ResultViewModel::poiDistance
            )
        }

    /**
     * A hotel without a cash average price is always kept. If either filter bound is missing, the
     * hotel is dropped. Both bounds are inclusive, so with min 50 and max 120 a price of 120
     * stays.
     */
    private fun isPriceInFilterRange(minimumPrice: HotelMinimumPrice?): Boolean {
        val hotelPrice = minimumPrice?.minimumCashRate?.averagePrice?.amount ?: return true
        val minPriceFilterValue = minPriceFilter?.amount ?: return false
        val maxPricePriceFilter = maxPriceFilter?.amount ?: return false
        return minPriceFilterValue <= hotelPrice && maxPricePriceFilter >= hotelPrice
    }

    /**
     * A null distance is excluded. The closed range includes both ends, and if min is greater than
     * max the range is empty.
     */
    private fun isDistanceInRange(distance: Double?): Boolean {
        if (distance == null) return false
        return (minDistanceFilter..maxDistanceFilter).contains(distance)
    }

    fun filterAndSort(
        resultList: List<ResultViewModel>,
        exchangeRates: Map<String, ExchangeRate?>,
        checkInDate: LocalDate,
    ) = sortList(checkInDate, filterList(resultList, exchangeRates))

    /**
     * Prices are converted first so the price filter compares like amounts. filterPois runs before
     * the distance filter because it fills poiDistance from the checked POI.
     */
    private fun filterList(
        resultList: List<ResultViewModel>,
        exchangeRates: Map<String, ExchangeRate?>,
    ): List<ResultViewModel> =
        resultList
            .map { it.convertPrice(exchangeRates) }
            .filterPois()
            .filterTakeAsStrategy(isBrandFilterApplied) { filteredBrands.contains(it.hotel.brand) }
            .filterTakeAsStrategy(isCategoryFilterApplied) { it.hotel.types?.any { type -> filteredCategories.contains(type) } ?: false }
            .filterTakeAsStrategy(isServiceFilterApplied) { it.hotel.services.orEmpty().containsAll(filteredServices) }
            .filterTakeAsStrategy(shouldFilterPrice) { isPriceInFilterRange(it.minimumPrice) }
            .filterIfTooFarAway {
                // Under POI sort this uses poiDistance and falls back to downtownDistance when it
                // is null. All other sorts use downtownDistance.
                when (sortBy) {
                    ResultPageSortByType.DISTANCE_POI -> it.poiDistance
                    else -> null
                } ?: it.downtownDistance
            }

    private fun sortList(
        checkInDate: LocalDate,
        resultList: List<ResultViewModel>,
    ): List<ResultViewModel> {
        // The priority group comes first: recommended hotels under RECOMMENDED sort, otherwise
        // hotels that have the selected payment option. The RECOMMENDED path passes no
        // paymentMethod.
        val sortedByPriorityList = if (sortBy == ResultPageSortByType.RECOMMENDED) {
            resultList.reorderPriority(ResultViewModel::hasHotelRecommendation, sortBy)
        } else {
            when (paymentMethod) {
                PaymentTypeFilter.CASH -> {
                    resultList.reorderPriority(ResultViewModel::hasCash, sortBy, paymentMethod)
                }
                PaymentTypeFilter.POINTS_CASH_AND_POINTS -> {
                    resultList.reorderPriority(ResultViewModel::hasCashAndPoints, sortBy, paymentMethod)
                }
            }
        }
        // Every later pass is a stable sort or a concatenation of groups, so the last pass is the
        // primary key. The final order is by hotel status code (nulls first), then
        // active/pre-booking/future, then rate availability, then promotion, then price
        // availability, then priority and comparator.
        return sortedByPriorityList
            .sortedBy { it.priceNoAvailable }
            .sortByPromotionType()
            .sortByRateAvailability()
            .sortByHotelStatus(checkInDate)
            .sortedBy { it.hotel.hotelStatus?.code }
    }

    private fun List<ResultViewModel>.reorderPriority(
        evaluation: (ResultViewModel) -> Boolean,
        sortBy: ResultPageSortByType? = null,
        paymentMethod: PaymentTypeFilter? = null,
    ): List<ResultViewModel> {
        // Each partition is sorted on its own, so priority hotels stay ahead whatever the
        // comparator.
        val reordered = filter(evaluation).validateSortBy(sortBy, paymentMethod)
        val rest = filterNot(evaluation).validateSortBy(sortBy, paymentMethod)
        return reordered + rest
    }

    private fun List<ResultViewModel>.validateSortBy(
        sortBy: ResultPageSortByType?,
        paymentMethod: PaymentTypeFilter? = null,
    ): List<ResultViewModel> {
        // Price sorts use the cash comparators only when paymentMethod.isCash is true, and a null
        // method falls to the points-and-cash ones. DISTANCE_NEAR_ME shares the city-centre
        // comparator. A null sort or RECOMMENDED uses RECOMMENDED_COMPARATOR.
        val comparator = when (sortBy) {
            ResultPageSortByType.PRICE_LOW_TO_HIGH ->
                if (paymentMethod?.isCash == true)
                    ResultViewModel.CASH_LOW_TO_HIGH_COMPARATOR
                else
                    ResultViewModel.POINTS_AND_CASH_LOW_TO_HIGH_COMPARATOR

            ResultPageSortByType.PRICE_HIGH_TO_LOW ->
                if (paymentMethod?.isCash == true)
                    ResultViewModel.CASH_HIGH_TO_LOW_COMPARATOR
                else
                    ResultViewModel.POINTS_AND_CASH_HIGH_TO_LOW_COMPARATOR

            ResultPageSortByType.DISTANCE_CITY_CENTER -> ResultViewModel.DISTANCE_COMPARATOR
            ResultPageSortByType.DISTANCE_POI -> ResultViewModel.POI_DISTANCE_COMPARATOR
            ResultPageSortByType.DISTANCE_NEAR_ME -> ResultViewModel.DISTANCE_COMPARATOR
            ResultPageSortByType.RATING -> ResultViewModel.RATING_COMPARATOR
            else -> ResultViewModel.RECOMMENDED_COMPARATOR
        }
        return sortedWith(comparator)
    }

    /**
     * Converts minimumPrice and stamps the preferences' payment method onto the copy.
     */
    private fun ResultViewModel.convertPrices(exchangeRates: Map<String, ExchangeRate>): ResultViewModel =
        copy(
            minimumPrice = minimumPrice?.convertPrices(exchangeRates),
            paymentMethod = this@FiltersPreferences.paymentMethod,
        )

    /**
     * Returns a mapper that recomputes poiDistance from the hotel to the POI in the current
     * distanceUnits and sets poiName.
     */
    private fun copyPoiInfo(poiNear: PoiNear): (ResultViewModel) -> ResultViewModel = { oldVm ->
        oldVm.copy(
            poiDistance = calculateDistance(
                oldVm.hotel.coordinates,
                poiNear.coordinates,
                distanceUnits
            ),
            poiName = poiNear.title,
        )
    }

    private fun calculateDistance(
        pointOne: Coordinate,
        pointTwo: Coordinate,
        distanceUnit: DistanceUnits,
    ): Double {
        val distanceInKm = distanceInKmBetweenEarthCoordinates(
            pointOne.latitude,
            pointOne.longitude,
            pointTwo.latitude,
            pointTwo.longitude,
        )
        return when (distanceUnit) {
            DistanceUnits.KM -> distanceInKm
            // Conversion to miles goes through the toMiles extension.
            DistanceUnits.MILES -> distanceInKm.toMiles()
        }
    }

    /**
     * With no POI checked the list passes through unchanged. Otherwise only hotels listed under
     * the first checked POI remain, with their POI distance filled in.
     */
    private fun List<ResultViewModel>.filterPois(): List<ResultViewModel> {
        if (!isPoiNearSortApplied) return this
        return filteredPoiNear
            ?.let { filterPoisNear(it) }
            .orEmpty()
    }

    private fun List<ResultViewModel>.sortByPromotionType(): List<ResultViewModel> {
        // Only the first element decides whether the promotional grouping happens. An empty list
        // is returned as it is.
        return firstOrNull()?.let { resultVm ->
            if (resultVm.isPromotionalSearchType) {
                (filter { it.promotionAvailable } +
                        filter { it.promotionNoAvailable } +
                        filter { it.promotionNoValid })
            } else {
                this
            }
        } ?: this
    }

    /**
     * Active hotels come first, then those pre-booking for checkInDate, then future hotels.
     */
    private fun List<ResultViewModel>.sortByHotelStatus(
        checkInDate: LocalDate,
    ): List<ResultViewModel> =
        filter { !it.isFutureHotel && !it.isPreBooking(checkInDate) } +
                filter { it.isPreBooking(checkInDate) } +
                filter { it.isFutureHotel }

    private fun List<ResultViewModel>.filterPoisNear(poiNear: PoiNear) = this
        .filter { poiNear.hotelCodes.contains(it.hotel.code) }
        .map(copyPoiInfo(poiNear))

    /**
     * Available own rates come first, then external hotels, then own hotels without an available
     * rate.
     */
    private fun List<ResultViewModel>.sortByRateAvailability(): List<ResultViewModel> =
        filter { it.rateIsAvailable && !it.isExternalHotel } +
                filter { it.isExternalHotel } +
                filter { !it.rateIsAvailable && !it.isExternalHotel }

    private fun List<ResultViewModel>.filterIfTooFarAway(distance: (ResultViewModel) -> Double?) =
        filterTakeAsStrategy(shouldFilterDistance) { isDistanceInRange(distance(it)) }

    /**
     * Filters only when shouldApply is true and otherwise returns the same list.
     */
    private fun List<ResultViewModel>.filterTakeAsStrategy(
        shouldApply: Boolean,
        predicate: (ResultViewModel) -> Boolean,
    ) = if (shouldApply) filter(predicate) else this

    /**
     * Great-circle distance in kilometres (haversine formula).
     */
    private fun distanceInKmBetweenEarthCoordinates(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double,
    ): Double {
        // Uses the haversine formula: a is the squared half chord, c is the angular distance in
        // radians, and the result is c times 6371. For example, one degree of latitude at equal
        // longitude gives a ≈ 7.615e-5, c ≈ 0.017453 and about 111.19 km.
        val earthRadiusKm = 6371
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val lat1Rad = Math.toRadians(lat1)
        val lat2Rad = Math.toRadians(lat2)
        val a = sin(dLat / 2).pow(2.0) + sin(dLon / 2).pow(2.0) * cos(lat1Rad) *
                cos(lat2Rad)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadiusKm * c
    }
}
