/*
 * Builds the data for a hotel results page. First it loads the results: either many hotels from
 * the destinations interactor, or one hotel whose details, rating and distance are fetched at the
 * same time. It then attaches ratings and seeds the stored filter preferences. loadFullHotels
 * later adds minimum prices to each result and, for cash searches, stores starting price bounds
 * converted into one currency. getFilteredList converts prices with exchange rates, rescales the
 * stored price filters and then filters and sorts. The service keeps no state of its own: search,
 * filter and settings preferences are read again from their repositories on every property access
 * and written back as modified copies, so each step sees what an earlier step saved.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.HotelMinimumPrice
import com.fenleren.hotels.common.domain.HotelWithRatingAndDistance
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.PoiNearFilter
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.currency.domain.CurrencyRepository
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository
import com.fenleren.hotels.domain.repository.HotelDestinationRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.HotelsDistanceRepository
import com.fenleren.hotels.domain.repository.HotelsRatingRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsAdapterModel
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.HotelDestinationViewModel
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.getPrice
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.isRecommendedAvailable
import com.fenleren.hotels.resultspage.root.interactor.GetHotelDestinationsInteractor
import com.fenleren.hotels.resultspage.root.presenter.HotelResultViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import org.funktionale.either.Either
import org.funktionale.either.Either.Left
import org.funktionale.either.Either.Right
import org.threeten.bp.LocalDate

/**
 * Several repositories are internal rather than private, and the fetch helpers (HotelFetch,
 * HotelRatingFetch, HotelDistanceFetch, HotelMinimumPriceFetch) are built with this service as an
 * argument.
 */
class ResultsListContainerService(
    internal val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val filtersPreferencesRepository: FiltersPreferencesRepository,
    private val currencyRepository: CurrencyRepository,
    private val exchangeRateRepository: ExchangeRateRepository,
    private val hotelDestinationRepository: HotelDestinationRepository,
    internal val hotelsRatingRepository: HotelsRatingRepository,
    private val poisNearRepository: PoisNearRepository,
    private val getHotelDestinationsInteractor: GetHotelDestinationsInteractor,
    internal val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    internal val hotelMinimumPricesRepository: HotelMinimumPricesRepository,
    internal val hotelRepository: HotelRepository,
    internal val hotelDistanceRepository: HotelsDistanceRepository,
) {
    /**
     * Each access returns the repository's flow directly; nothing is cached or combined here.
     */
    val loyaltyCustomer: Flow<LoyaltyCustomer?>
        get() = loyaltyCustomerRepository.getLoyaltyCustomer()

    suspend fun getPlacesNearPlace(): Either<DomainException, PlacesNearPlace> =
        searchPreferencesRepository.getSearchPreferencesOrDefault()
            .inlineFlatMap {
                // A null destination makes this comparison false, so the !! below only runs when a
                // PLACE destination exists. Every other type, and a missing destination, yields
                // INCORRECT_DESTINATION_TYPE.
                if (it.destination?.type == DestinationType.PLACE) {
                    hotelDestinationRepository.getPlacesNearPlace(it.destination!!.code)
                } else {
                    Left(
                        InternalException(
                            problem = InternalProblem.INCORRECT_DESTINATION_TYPE
                        )
                    )
                }
            }

    /**
     * Only an explicit HOTEL destination takes the single-hotel path. A null destination, such as
     * a coordinate search, goes through the multi-hotel lookup. The list or rating Either is
     * unwrapped with getOrThrow, so a failure does not come back to the caller as a Left.
     */
    suspend fun getInitialHotels(searchPreferences: SearchPreferences): HotelsWithMatchesSearch {
        val hotels = if (searchPreferences.destination?.type != DestinationType.HOTEL) {
            getMultipleHotels(searchPreferences, searchPreferences.specialRate)
        } else {
            getSingleHotel(searchPreferences, searchPreferences.specialRate)
        }.inlineFlatMap { getHotelsRatings(it) }.getOrThrow()

        // The filters are seeded from the rated list, and the Either returned by the save is not
        // inspected before the hotels are returned.
        saveInitialFilters(hotels.hotels)

        return hotels
    }

    /**
     * Makes one repository call for all hotel codes. Every result is then given the whole rating
     * response through withRating, and matchesSearch is kept by the copy.
     */
    private suspend fun getHotelsRatings(hotelsWithMatchesSearch: HotelsWithMatchesSearch): Either<DomainException, HotelsWithMatchesSearch> {
        return hotelsRatingRepository.getHotelsRating(hotelsWithMatchesSearch.hotelCodes).inlineFlatMap {
            Right(
                hotelsWithMatchesSearch.copy(
                    hotels = hotelsWithMatchesSearch.hotels.map { result ->
                        result.withRating(it)
                    }
                )
            )
        }
    }

    private suspend fun getHotelsMinimumPrice(
        hotelList: List<HotelDestinationViewModel>,
        searchPreferences: SearchPreferences
    ): Either<DomainException, List<HotelMinimumPrice>> {
        // coroutineScope supplies the scope in which the fetch object is built and immediately
        // invoked. Its result is returned unchanged.
        return coroutineScope {
            HotelMinimumPriceFetch(hotelList, this@ResultsListContainerService, searchPreferences)()
        }
    }

    suspend fun loadFullHotels(
        hotelList: List<ResultViewModel>,
        searchPreferences: SearchPreferences
    ): List<ResultViewModel> {
        // The minimum prices are unwrapped with getOrThrow, so a price failure ends this call
        // before any result is updated.
        val newHotelList = hotelList.map { it.hotel }
        val hotelsMinimumPrice = getHotelsMinimumPrice(newHotelList, searchPreferences).getOrThrow()
        // Collects the ids of all three minimum rate kinds, dropping nulls. For example, a hotel
        // with only a cash rate "a" and a points rate "b", plus a hotel with no rates, gives ["a",
        // "b"]. The list is used downstream only to test whether any rate exists.
        val rates = hotelsMinimumPrice.flatMap {
            listOfNotNull(
                it.minimumCashAndPointsRate?.id,
                it.minimumCashRate?.id,
                it.minimumPointsRate?.id
            )
        }

        val updatedHotels = hotelList.map {
            // Prices are matched by hotel code, and the first match wins. A hotel with no price
            // entry gets a null minimumPrice, category and commission, but still receives the
            // search type and the voucher flag.
            val hotel = hotelsMinimumPrice.firstOrNull { price -> price.code == it.hotel.code }
            it.copy(
                minimumPrice = hotel,
                rateCategory = hotel?.category,
                commissionPercentage = hotel?.commissionPercentage,
                searchType = searchPreferences.specialRate,
                isVoucherApplied = searchPreferences.hasVoucher
            )
        }

        // The bounds are computed from updatedHotels, not hotelList, so the newly attached minimum
        // prices are the ones taken into account.
        configureInitialPricesFilters(rates, updatedHotels)

        return updatedHotels
    }

    fun updateSearchPreferencesDestination(hotel: ResultViewModel) {
        val currentSearchPreferences = searchPreferences
        // The new destination is built from the selected hotel together with the previous
        // destination. The Either from saving is not checked.
        val newSearchPreferences = currentSearchPreferences.copy(
            destination = Destination(
                hotel.hotel,
                currentSearchPreferences.destination
            )
        )
        saveSearchPreferences(newSearchPreferences)
    }

    fun updateSearchPreferencesDestination(place: NearPlace) {
        val searchPreferences = searchPreferences
        // If there is no current destination, the safe-call copy gives null and the preferences
        // are saved with no destination.
        val destination = searchPreferences.destination?.copy(
            type = DestinationType.PLACE,
            name = place.name,
            code = place.placeId
        )
        val preferences = searchPreferences.copy(
            destination = destination
        )
        saveSearchPreferences(preferences)
    }

    fun updateFiltersWithDestination(hotel: ResultViewModel, forceCash: Boolean) {
        // When forceCash is set, the payment filter is saved as CASH before the destination
        // update. These are two separate saves.
        if (forceCash) {
            val filtersPreferences = filters
            val newFilter = filtersPreferences.copy(
                paymentMethod = PaymentTypeFilter.CASH
            )
            filtersPreferencesRepository.saveFiltersPreferences(newFilter)
        }
        updateSearchPreferencesDestination(hotel)
    }

    private suspend fun getMultipleHotels(
        searchPreferences: SearchPreferences,
        ratingType: RateSearchType
    ): Either<DomainException, HotelsWithMatchesSearch> {
        // Each returned destination is wrapped with the distance units read from settings at this
        // moment and with the given rate type. The response's matchesSearch flag is passed
        // through.
        return getHotelDestinationsInteractor(searchPreferences)
            .inlineFlatMap { hotelsResponse ->
                val mapped = hotelsResponse.hotelDestinations.map {
                    ResultViewModel(
                        hotelDestination = HotelResultViewModel(it, distanceUnits, ratingType),
                        lengthOfStay = searchPreferences.minimumNightsStay
                    )
                }
                Right(HotelsWithMatchesSearch(hotelsResponse.matchesSearch, mapped))
            }
    }

    private suspend fun getSingleHotel(
        searchPreferences: SearchPreferences,
        ratingType: RateSearchType
    ): Either<DomainException, HotelsWithMatchesSearch> {
        // The !! requires a non-null destination; getInitialHotels only comes here for a HOTEL
        // type. A single hotel always reports matchesSearch as true.
        return getHotelWithRatingAndDistance(searchPreferences.destination!!.code).inlineFlatMap { hotel ->
            Right(
                HotelsWithMatchesSearch(
                    true,
                    listOf(
                        ResultViewModel(
                            hotelDestination = HotelResultViewModel(hotel, distanceUnits, ratingType),
                            lengthOfStay = searchPreferences.minimumNightsStay
                        )
                    )
                )
            )
        }
    }

    private suspend fun configureInitialPricesFilters(
        rates: List<String?>,
        results: List<ResultViewModel>
    ) {
        val filtersPreferences = filters
        // Bounds are written only when at least one rate id exists and the current payment filter
        // is cash. Otherwise the stored filters are left untouched.
        if (rates.isNotEmpty()) {
            if (filtersPreferences.paymentMethod.isCash) {
                val currentCurrencyCode = results.getCurrentCurrencyOrFirstHotels()
                // With no currency code, the map is empty and convertPrice receives no rates to
                // apply.
                val exchangeRates =
                    currentCurrencyCode?.let { getExchangeRates(it, results) } ?: emptyMap()

                // The lower bound is picked with the low-to-high comparator and the upper bound
                // with the high-to-low comparator, both over prices converted into the chosen
                // currency.
                val cashLowToMidPrice =
                    results.map { it.convertPrice(exchangeRates) }
                        .getPrice(ResultViewModel.CASH_LOW_TO_HIGH_COMPARATOR)
                val cashMidToHighPrice =
                    results.map { it.convertPrice(exchangeRates) }
                        .getPrice(ResultViewModel.CASH_HIGH_TO_LOW_COMPARATOR)
                val newFilter = filtersPreferences.copy(
                    initMinPriceValue = cashLowToMidPrice,
                    initMaxPriceValue = cashMidToHighPrice
                )
                filtersPreferencesRepository.saveFiltersPreferences(newFilter)
            }
        }
    }

    private suspend fun List<ResultViewModel>.getCurrentCurrencyOrFirstHotels(): String? {
        // Uses the user's currency unless it is the hotel-currency marker. Otherwise it takes the
        // first non-null hotel currency. For example, with the marker and hotel currencies [null,
        // "EUR", "USD"], the result is "EUR"; if no result has a currency, it is null.
        return (getCurrency().takeIf { !it.isHotelCurrency })?.code ?: firstNotNullOfOrNull { it.currency }
    }

    private suspend fun List<ResultViewModel>.configurePricesFilter(): FiltersPreferences {
        val filtersPreferences = filters

        // With no stored filter currency or no current currency, there is nothing to convert, so
        // the stored filters are returned unchanged.
        val defaultCurrencyCode = filtersPreferences.currency ?: return filtersPreferences
        val currentCurrencyCode = getCurrentCurrencyOrFirstHotels() ?: return filtersPreferences

        // If the rate lookup fails, getOrNull gives null and the unconverted filters are returned.
        // The save's own Either is discarded, so converted filters are returned even if saving
        // them failed.
        return exchangeRateRepository.getExchangeRate(defaultCurrencyCode, currentCurrencyCode)
            .inlineFlatMap { exchangeRate ->
                Right(filtersPreferences.convertPrices(exchangeRate))
            }.inlineFlatMap { newFilters ->
                filtersPreferencesRepository.saveFiltersPreferences(newFilters)
                Right(newFilters)
            }.getOrNull() ?: filtersPreferences
    }

    private suspend fun getHotelWithRatingAndDistance(hotelCode: String): Either<DomainException, HotelWithRatingAndDistance> {
        // The three fetches run at the same time. The combination checks the hotel, then the
        // rating, then the distance, so the first Left in that order is the result. coroutineScope
        // still waits for every started fetch before returning.
        return coroutineScope {
            val hotelCall = async { HotelFetch(this@ResultsListContainerService, hotelCode)() }
            val ratingCall = async { HotelRatingFetch(this@ResultsListContainerService, hotelCode)() }
            val distanceCall = async { HotelDistanceFetch(this@ResultsListContainerService, hotelCode)() }

            hotelCall.await().inlineFlatMap { hotel ->
                ratingCall.await().inlineFlatMap { rating ->
                    distanceCall.await().inlineFlatMap {
                        Right(
                            HotelWithRatingAndDistance(
                                hotel,
                                rating,
                                it
                            )
                        )
                    }
                }
            }
        }
    }

    suspend fun getCurrency(): Currency {
        // On failure this falls back to Currency.hotelCurrency, which callers treat via
        // isHotelCurrency as a reason to skip conversion.
        return currencyRepository.getCurrency().getOrNull() ?: Currency.hotelCurrency
    }

    private val distanceUnits: DistanceUnits
        get() = settingsPreferences.distanceUnits

    /**
     * This is read again from the repository on every access and unwrapped with getOrThrow. Two
     * reads can differ if a save happens between them.
     */
    val filters: FiltersPreferences
        get() = filtersPreferencesRepository.getFiltersPreferences().getOrThrow()

    fun saveSearchPreferences(searchPreferences: SearchPreferences): Either<DomainException, Unit> {
        return searchPreferencesRepository.saveSearchPreferences(searchPreferences)
    }

    /**
     * This is re-read from the repository on each access, the same way as filters.
     */
    val searchPreferences: SearchPreferences
        get() = searchPreferencesRepository.getSearchPreferencesOrDefault().getOrThrow()

    val settingsPreferences: SettingsPreferences
        get() = settingsPreferencesRepository.getSettingsPreferences().getOrThrow()

    private suspend fun updateCurrencyCode(code: String): Either<DomainException, Unit> {
        // Only currencyCode changes; the other settings come from a fresh read of the stored
        // settings.
        return settingsPreferencesRepository.saveSettingsPreferences(
            settingsPreferences.copy(
                currencyCode = code
            )
        )
    }

    private suspend fun saveInitialFilters(resultsList: List<ResultViewModel>): Either<DomainException, FiltersPreferences> {
        val filtersPreferences = filters
        val searchPreferences = searchPreferences
        // component2 takes the success value of the Either, so a failed points-of-interest lookup
        // gives null, which becomes an empty list.
        val poisNear = poisNearRepository.getPoisNear(resultsList.map {
            it.hotel.code
        }).component2() ?: emptyList()

        // The points-of-interest merge comes first, and createFilters then applies the
        // destination, units, default sort and results. The default sort depends on whether any
        // result supports the recommended order.
        return filtersPreferencesRepository.saveFiltersPreferences(
            filtersPreferences.addPoiFilters(poisNear, searchPreferences).createFilters(
                searchPreferences.destination,
                distanceUnits,
                searchPreferences.getDefaultSort(resultsList.isRecommendedAvailable()),
                resultsList
            )
        )
    }

    private fun FiltersPreferences.addPoiFilters(
        newPoiNearList: List<PoiNear>?,
        searchPreferences: SearchPreferences
    ): FiltersPreferences {
        // New points of interest replace the stored list only if the stored list is null or empty,
        // or if the new list has a code not already stored. For example, old [A, B] and new [B]
        // leaves the filters unchanged, while new [B, C] replaces them.
        return newPoiNearList?.takeIf {
            poiNearList.isNullOrEmpty() || poiNearList!!.map { poi -> poi.poiNear.code }
                .let { oldCodes -> it.any { new -> !oldCodes.contains(new.code) } }
        }?.let {
            // On replacement, every point of interest starts unchecked, so earlier selections are
            // discarded.
            this.copy(poiNearList = it.map { poi -> PoiNearFilter(poi, false) })
        }?.let {
            // For a POI destination, only the entry whose code equals the destination code is
            // checked, and that code becomes defaultPoiCode.
            when (searchPreferences.destination?.type) {
                DestinationType.POI -> {
                    it.copy(poiNearList = it.poiNearList?.map { poi ->
                        poi.copy(
                            isChecked = poi.poiNear.code == searchPreferences.destination!!.code
                        )
                    }, defaultPoiCode = searchPreferences.destination!!.code)
                }
                else -> it
            }
        } ?: this
    }

    suspend fun getFilteredList(
        originalList: List<ResultViewModel>?,
        checkInDate: LocalDate
    ): List<ResultViewModel> {
        // A null list gives an empty result. Rates are fetched only when the user's currency is
        // not the hotel-currency marker.
        return originalList?.let { list ->
            val currentCurrency = getCurrency().takeIf { !it.isHotelCurrency }
            val exchangeRates = currentCurrency?.getExchangeRates(list) ?: emptyMap()
            // configurePricesFilter may save converted price filters before filterAndSort uses
            // them.
            list.configurePricesFilter().filterAndSort(list, exchangeRates, checkInDate)
        }.orEmpty()
    }

    private suspend fun Currency.getExchangeRates(originalList: List<ResultViewModel>): Map<String, ExchangeRate?> {
        return getExchangeRates(code, originalList)
    }

    private suspend fun getExchangeRates(
        targetCode: String,
        originalList: List<ResultViewModel>
    ): MutableMap<String, ExchangeRate?> {
        // Each distinct hotel currency is looked up once. For example, hotels in EUR, EUR and USD
        // with target GBP lead to two lookups: EUR to GBP and USD to GBP. A failed lookup stores
        // null for that currency.
        val currencies = originalList.mapNotNull { it.currency }.distinct()
        return currencies.associateWithTo(mutableMapOf()) { originCode ->
            exchangeRateRepository.getExchangeRate(originCode, targetCode).getOrNull()
        }.also {
            // When there is at least one currency and every lookup failed, the settings currency
            // code is overwritten with an empty string. The Either from that save is ignored.
            if (it.values.all { rate -> rate == null } && currencies.isNotEmpty())
                updateCurrencyCode("")
        }
    }

    fun getSearchResultsAdapterData(
        hideDistanceLabel: Boolean,
        filteredHotels: Pair<Boolean, List<ResultViewModel>>
    ): SearchResultsAdapterModel {
        val settingsPreferences = settingsPreferences
        val searchPreferences = searchPreferences
        // Keeps only the text before the first comma, for example "Paris, France" becomes "Paris".
        // Without a destination, the type falls back to NEAR_ME when a coordinate exists,
        // otherwise HOTEL.
        val destinationName = searchPreferences.destination?.name?.split(",")?.first()
        val destinationType = searchPreferences.destination?.type
            ?: if (searchPreferences.coordinate != null) DestinationType.NEAR_ME else DestinationType.HOTEL
        // The pair's first value marks whether prices are ready, and its second holds the hotels
        // to show. The strikethrough is hidden when the settings place the user in the UK.
        return SearchResultsAdapterModel(
            destinationType = destinationType,
            destinationName = destinationName,
            distanceUnit = settingsPreferences.distanceUnits,
            taxIncludedRegion = settingsPreferences.isTaxIncluded,
            showStrikeThrough = !settingsPreferences.isCurrentlyInUK,
            hideDistanceLabel = hideDistanceLabel,
            hotels = filteredHotels.second,
            pricesAreReady = filteredHotels.first,
            flexibleDates = searchPreferences.flexibleDates
        )
    }

    fun resetFilters(): Either<DomainException, FiltersPreferences> {
        // resetFilters is applied to the currently stored filters, and the result is saved.
        return filtersPreferencesRepository.saveFiltersPreferences(
            filters.resetFilters()
        )
    }

    suspend fun getExchangeRates(resultsList: List<ResultViewModel>): List<ExchangeRate> {
        // Only the first result's minimum cash rate currency is used. An empty list is returned
        // when there are no results, no such currency, or the lookup fails.
        val hotel = resultsList.firstOrNull() ?: return emptyList()
        val minimumCashRateCurrency = hotel.minimumPrice?.minimumCashRate?.averagePrice?.currency ?: return emptyList()
        return getExchangeRate(minimumCashRateCurrency).getOrNull() ?: emptyList()
    }

    // Errors are replaced with an empty list of rates
    private suspend fun getExchangeRate(currency: String): Either<DomainException, List<ExchangeRate>> {
        return exchangeRateRepository.getExchangeRates(currency).left().inlineFlatMap {
            Right(emptyList())
        }
    }
}
