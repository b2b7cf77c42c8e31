/*
 * Domain layer behind the discovery and promotion screens: it loads promotions and landing data,
 * turns a voucher code into a DiscoveryStatus through a fixed chain of checks, and exposes hotel,
 * country and city lists as flows filtered by the applied destination filters. Repository state
 * flows are combined with the filters flow, so any emission recomputes the lists. currentPromotion
 * is shared state: getPromotion overwrites it on each call, and loadHotelsFromPromotion and
 * getAppliedFilterSearchPreferences read it, so their results depend on which promotion was loaded
 * last. Hotel prices are converted into the user's currency one by one.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.data.api.content.dto.PromocodeHotelFiltersDTO
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.destinations.domain.DestinationRepository
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsAppliedFilters
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsFiltersRepository
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsRepository
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotelDetails
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace
import com.fenleren.hotels.discovery.detail.domain.Promotion
import com.fenleren.hotels.discovery.landing.domain.DiscoveryLanding
import com.fenleren.hotels.discovery.ui.DiscoveryStatus
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.HotelsRatingRepository
import com.fenleren.hotels.domain.repository.PromotionalCodeRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.voucher.data.VouchersScreen
import com.fenleren.hotels.voucher.domain.VoucherRepository
import com.fenleren.hotels.voucher.domain.VoucherStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

/**
 * A null region keeps every country; otherwise only countries whose parentCode equals the region
 * code remain, e.g. region EU keeps ES (parent EU) and drops US (parent NA).
 */
internal fun List<DiscoveryPlace>.filterCountries(
    region: DestinationFilter.Region?
): List<DiscoveryPlace> {
    return filter { country ->
        region == null || country.parentCode == region.code
    }
}

/**
 * Same rule one level down: a null country keeps all cities, else only cities whose parentCode
 * matches the country code.
 */
internal fun List<DiscoveryPlace>.filterCities(
    country: DestinationFilter.Country?
): List<DiscoveryPlace> {
    return filter { city ->
        country == null || city.parentCode == country.code
    }
}

/**
 * A null city keeps all hotels; otherwise hotels are matched on cityCode.
 */
internal fun List<DiscoveryHotel>.filterHotels(
    city: DestinationFilter.City?
): List<DiscoveryHotel> {
    return filter { hotel ->
        city == null || hotel.cityCode == city.code
    }
}

/**
 * Unlike the overload above there is no null case: an empty cityCode keeps only hotels whose
 * cityCode is also empty.
 */
internal fun List<DiscoveryHotel>.filterHotels(
    cityCode: String
): List<DiscoveryHotel> {
    return filter { hotel ->
        hotel.cityCode == cityCode
    }
}

class DiscoveryService(
    private val discoveryRepository: DiscoveryRepository,
    private val repositoryDestinations: DiscoveryDestinationsRepository,
    private val filtersRepository: DiscoveryDestinationsFiltersRepository,
    private val promotionalCodeRepository: PromotionalCodeRepository,
    internal val hotelsRatingRepository: HotelsRatingRepository,
    private val preferencesRepository: SettingsPreferencesRepository,
    private val customerProfileRepository: CustomerProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val voucherRepository: VoucherRepository,
    private val ratingRepository: RatingRepository,
    private val exchangeRateRepository: ExchangeRateRepository,
    private val destinationRepository: DestinationRepository
) {
    /**
     * Written by getPromotion on every call, and set to null when that call fails; read by
     * loadHotelsFromPromotion and getAppliedFilterSearchPreferences.
     */
    var currentPromotion: Promotion? = null

    /**
     * Internal so the hotels-with-details helper can raise and clear it around its price and
     * rating loads; observers get only the read-only loadingServiceState.
     */
    internal val _loadingServiceState = MutableStateFlow(false)
    val loadingServiceState: StateFlow<Boolean> = _loadingServiceState.asStateFlow()

    private val _hotels = MutableStateFlow<List<DiscoveryHotel>>(emptyList())
    /**
     * Recomputed whenever the hotel list, the country list or the applied filters emit. Filters go
     * from broad to narrow, and a missing or empty code skips its step: region EU with countries
     * ES and FR under it keeps hotels in ES or FR, and a country code of ES then narrows that
     * further. Built during construction, so getAppliedFiltersFlow must only use constructor
     * properties.
     */
    private val hotels: Flow<List<DiscoveryHotel>> = combine(
        _hotels,
        repositoryDestinations.hotels,
        repositoryDestinations.countries,
        getAppliedFiltersFlow()
    ) { _, hotels, countries, filters ->
        val regionCode = filters.region?.code.orEmpty()
        val countryCode = filters.country?.code.orEmpty()
        val cityCode = filters.city?.code.orEmpty()

        (if (regionCode.isNotEmpty()) hotels.filterByRegion(regionCode, countries) else hotels)
            .filter { hotel -> countryCode.isEmpty() || hotel.countryCode == countryCode }
            .filter { hotel -> cityCode.isEmpty() || hotel.cityCode == cityCode }
    }

    /**
     * Hotels carry only a country code, so a region is matched through its countries: the codes of
     * countries whose parent is the region are collected, then hotels in one of them are kept; if
     * no country belongs to the region the result is empty.
     */
    private fun List<DiscoveryHotel>.filterByRegion(
        regionCode: String,
        countries: List<DiscoveryPlace>
    ): List<DiscoveryHotel> {
        val countriesSelectedRegion = countries
            .filter { it.parentCode == regionCode }
            .map { place -> place.code }

        return filter { hotel ->
            countriesSelectedRegion.contains(hotel.countryCode)
        }
    }

    suspend fun getDiscoveryLanding(): Either<DomainException, DiscoveryLanding> {
        return discoveryRepository.getDiscoveryLanding()
    }

    /**
     * Dates from the voucher's promotional code detail override the promotion's own stay and
     * booking dates; a failed or absent voucher lookup is not an error and leaves the promotion's
     * dates in place.
     */
    suspend fun getPromotion(
        voucherCode: String? = null,
        promotionId: String
    ): Either<DomainException, Promotion> {
        val promocode = voucherCode?.let {
            promotionalCodeRepository.validatePromotionalCodeDetail(
                searchType = "voucher",
                code = voucherCode
            ).getOrNull() }
        val promotionScreen = discoveryRepository
            .getPromotion(promotionId)

        val result: Either<DomainException, Promotion> = when (promotionScreen) {
            is Either.Left -> Either.left(promotionScreen.l)
            is Either.Right -> {
                val promotion = promotionScreen.r
                // Each date falls back on its own, so a voucher that has only an end date still
                // keeps the promotion's start date.
                val stayEndDate = promocode?.reservationEndDate ?: promotion.stayEndDate
                val stayStartDate = promocode?.reservationStartDate ?: promotion.stayStartDate
                val bookingEndDate = promocode?.bookingEndDate ?: promotion.bookingEndDate
                val bookingStartDate = promocode?.bookintStartDate ?: promotion.bookingStartDate

                Either.right(
                    promotion.copy(
                        stayEndDate = stayEndDate,
                        stayStartDate = stayStartDate,
                        bookingEndDate = bookingEndDate,
                        bookingStartDate = bookingStartDate,
                    )
                )
            }
        }

        // Overwritten on every call, with null when loading the promotion failed.
        currentPromotion = result.getOrNull()

        return result
    }

    /**
     * Checks run in order: a preferences failure is returned as an error, a failed customer
     * profile lookup gives NotLogged, a null voucher gives NotValid, and only then is the voucher
     * itself validated, as a non-anonymous caller.
     */
    suspend fun validatePromotion(
        voucherCode: String?
    ): Either<DomainException, DiscoveryStatus> {
        val userPreferences = when (val preferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> return Either.left(preferences.l)
            is Either.Right -> preferences.r
        }
        val token = userPreferences.token
        val customerProfile = customerProfileRepository.getCustomerProfile(
            authentication = token
        )

        // A failing profile request counts as not logged rather than as an error.
        if (customerProfile is Either.Left) {
            return Either.right(DiscoveryStatus.NotLogged)
        }

        if (voucherCode == null) {
            return Either.right(DiscoveryStatus.NotValid)
        }

        return validateVoucherCode(voucherCode)
    }

    /**
     * A PROMOCODE_ERROR api problem from validation means Expired, and any other validation error
     * is returned as the Left value.
     */
    suspend fun validateVoucherCode(
        voucherCode: String,
        anonymous: Boolean = false
    ): Either<DomainException, DiscoveryStatus> {
        val promoCode = when (val validation = promotionalCodeRepository.validatePromotionalCodeDetail(
            searchType = "voucher",
            code = voucherCode
        )) {
            is Either.Left -> {
                val exception = validation.l
                return if (exception.isApiProblem(ApiProblem.PROMOCODE_ERROR)) {
                    Either.right(DiscoveryStatus.Expired)
                } else {
                    Either.left(exception)
                }
            }
            is Either.Right -> validation.r
        }

        // No identity check is needed, so the user checks are skipped and even anonymous callers
        // reach the promotion check.
        if (!promoCode.validateIdentity) {
            return promoCode
                .promotionId
                .validateIfPromotionIdExists(voucherCode)
        }

        // The anonymous flag only matters for vouchers that require identity.
        if (anonymous) {
            return Either.right(DiscoveryStatus.NotLogged)
        }

        val userPreferences = when (val preferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> return Either.left(preferences.l)
            is Either.Right -> preferences.r
        }

        val token = userPreferences.token
        val filterByPromoCode = promoCode.promocode
        // A failed voucher request is reported as NotLogged, not as an error, and only the first
        // voucher returned for the code is inspected.
        val userVouchers = when (val vouchers = voucherRepository.getUserVouchers(
            authorization = token,
            source = VouchersScreen.PRIVATE_AREA,
            voucherCode = filterByPromoCode
        )) {
            is Either.Left -> return Either.right(DiscoveryStatus.NotLogged)
            is Either.Right -> vouchers.r.firstOrNull()
        }

        // The user has no voucher with this code.
        if (userVouchers == null) {
            return Either.right(DiscoveryStatus.NotMine)
        }

        if (userVouchers.status != VoucherStatus.AVAILABLE) {
            return Either.right(DiscoveryStatus.NotValid)
        }

        return promoCode
            .promotionId
            .validateIfPromotionIdExists(voucherCode)
    }

    /**
     * A null promotion id and a promotion that fails to load both give WithoutDetail, never an
     * error; on success getPromotion has also stored the promotion, with the voucher's dates
     * applied, in currentPromotion.
     */
    private suspend fun String?.validateIfPromotionIdExists(
        voucherCode: String
    ): Either<DomainException, DiscoveryStatus> =
        if (this == null) {
            Either.right(DiscoveryStatus.WithoutDetail)
        } else {
            getPromotion(voucherCode, this)
                .fold({ Either.right(DiscoveryStatus.WithoutDetail) }, {
                    Either.right(DiscoveryStatus.Promotion(voucherCode, this))
                })
        }

    /**
     * Reuses currentPromotion when one is set, otherwise loads it, which also stores it. Without a
     * promotion it returns quietly; otherwise content selected by the promotion's hotel filters is
     * saved in the destinations repository, which feeds the hotel and place flows.
     */
    suspend fun loadHotelsFromPromotion(promotionId: String) {
        val promotion = currentPromotion ?: getPromotion(promotionId = promotionId).getOrNull()
        if (promotion == null) return

        val hotelFilter = PromocodeHotelFiltersDTO(promotion.hotelFilters)

        // Content errors are ignored
        when (val promotionContent = discoveryRepository.getPromotionContent(hotelFilter)) {
            is Either.Left -> Unit
            is Either.Right -> repositoryDestinations
                .save(promotionContent.r)
        }
    }

    /**
     * Snapshot of the current repository values, not a flow: a country with no cities still
     * appears with an empty list, and the city list is scanned once per country.
     */
    fun getCountriesWithCities(): List<DiscoveryCountriesWithCities> =
        repositoryDestinations.countries
            .value
            .map { country ->
                val citiesOfCountry = repositoryDestinations.cities
                    .value
                    .filter { city -> city.parentCode == country.code }

                DiscoveryCountriesWithCities(country, citiesOfCountry)
            }

    suspend fun updateFilters(
        update: (DiscoveryDestinationsAppliedFilters) -> DiscoveryDestinationsAppliedFilters
    ) {
        // The update block gets the current filters and returns the full new set, which replaces
        // the saved filters.
        val appliedFilters = update(getAppliedFilters())
        saveFilters(appliedFilters)
    }

    suspend fun saveFilters(newFilters: DiscoveryDestinationsAppliedFilters) {
        filtersRepository.saveFilters(newFilters)
    }

    suspend fun getAppliedFilters(): DiscoveryDestinationsAppliedFilters =
        filtersRepository.getCurrentAppliedFilters()

    /**
     * Missing check-in and check-out dates default to today and the following day, a one-night
     * stay. The promotional code is the id of currentPromotion, so it is null unless a promotion
     * has been loaded successfully, and a null hotel name or code becomes an empty string.
     */
    suspend fun getAppliedFilterSearchPreferences(
        voucherCode: String?,
        hotelCode: String?,
        hotelName: String?
    ): SearchPreferences {
        val criteria = filtersRepository.getCurrentAppliedFilters()
        val promotionId = currentPromotion?.promotionId
        val destination = Destination(
            type = DestinationType.HOTEL,
            name = hotelName.orEmpty(),
            code = hotelCode.orEmpty()
        )

        return SearchPreferences(
            checkInDate = criteria.checkInDate ?: LocalDate.now(),
            checkOutDate = criteria.checkOutDate ?: LocalDate.now().plusDays(1),
            searchOccupancy = criteria.occupancy,
            destination = destination,
            promotionalCode = promotionId,
            voucherCode = voucherCode
        )
    }

    fun getAppliedFiltersFlow(): StateFlow<DiscoveryDestinationsAppliedFilters> =
        filtersRepository.appliedFiltersFlow

    /**
     * Returns the same shared flow on every call.
     */
    fun getFilteredHotelsFlow(): Flow<List<DiscoveryHotel>> = hotels

    /**
     * Passes the city-filtered hotels, this service and the voucher code to
     * HotelsWithDetailsMappedFlow.
     */
    fun getHotelsWithDetailsFlow(
        voucherCode: String
    ): Flow<List<DiscoveryHotelDetails>?> =
        HotelsWithDetailsMappedFlow(getFilteredHotelsByCity(), this, voucherCode)

    fun getRegions(): StateFlow<List<DiscoveryPlace>> = repositoryDestinations.regions

    fun getCountries(): StateFlow<List<DiscoveryPlace>> = repositoryDestinations.countries

    /**
     * A failed lookup and an empty result both give null; hotel-typed entries are skipped, so the
     * first destination of any other type is returned.
     */
    suspend fun getCityDestination(code: String): Destination? {
        return destinationRepository.getDestinations(code)
            .getOrNull()
            .orEmpty()
            .firstOrNull { it.type != DestinationType.HOTEL }
    }

    /**
     * A failed lookup gives null.
     */
    suspend fun getCityDestinationFilter(code: String): DestinationFilter.City? {
        return destinationRepository.getCity(code)
            .getOrNull()
    }

    fun getHotels(): StateFlow<List<DiscoveryHotel>> = repositoryDestinations.hotels

    /**
     * distinctUntilChanged drops a result equal to the previous one, so a filter change that
     * leaves the country list the same emits nothing.
     */
    fun getFilteredCountries(): Flow<List<DiscoveryPlace>> = combine(
        repositoryDestinations.countries,
        filtersRepository.appliedFiltersFlow,
        FilteredCountriesLambda()
    ).distinctUntilChanged()

    /**
     * Unlike the public combined flows, this one is not passed through distinctUntilChanged.
     */
    private fun getFilteredHotelsByCity(): Flow<List<DiscoveryHotel>?> {
        return combine(
            repositoryDestinations.hotels,
            filtersRepository.appliedFiltersFlow,
            FilteredHotelsByCityLambda()
        )
    }

    fun getFilteredCitiesWithHotels(): Flow<List<DiscoveryCityWithHotels>?> = combine(
        repositoryDestinations.cities,
        repositoryDestinations.hotels,
        filtersRepository.appliedFiltersFlow,
        FilteredCitiesWithHotelsLambda()
    ).distinctUntilChanged()

    /**
     * A failure to read settings is returned as an error, but a failed price request is not:
     * component2 yields the right-hand value or null, so that case becomes an empty list wrapped
     * in Right. Filters are read once from the current StateFlow value.
     */
    suspend fun getVoucherCodeHotelsPrices(
        hotelCodes: List<String>,
        voucherCode: String
    ): Either<DomainException, List<HotelPriceFrom>> {
        val settingsPreferences = when (val preferences = preferencesRepository.getSettingsPreferences()) {
            is Either.Left -> return Either.left(preferences.l)
            is Either.Right -> preferences.r
        }

        val filters = filtersRepository.appliedFiltersFlow.value

        val input = OffersMinPricesInput.createWith(
            hotelCodes = hotelCodes,
            destinationFilter = filters,
            voucherCode = voucherCode
        )

        // Each price is converted on its own, so settings and an exchange rate are requested once
        // per hotel.
        return discoveryRepository
            .getPromocodeMinimumPrices(
                input = input,
                taxIncluded = settingsPreferences.isTaxIncluded
            )
            .component2()
            .orEmpty()
            .map { hotelPrice ->
                hotelPrice.toUserPrice()
            }
            .let { hotelsPrices -> Either.right(hotelsPrices) }
    }

    /**
     * Only priceFrom is converted; every other field is copied unchanged.
     */
    private suspend fun HotelPriceFrom.toUserPrice(): HotelPriceFrom {
        return copy(priceFrom = priceFrom.toUserPrice())
    }

    // Converts the price into the user's currency, keeping the original price on any error
    private suspend fun Price.toUserPrice(): Price {
        val originalPrice = this
        // A price without a currency has nothing to convert from.
        val fromCurrency = originalPrice.currency ?: return originalPrice

        // Settings are read again for every price converted.
        val toCurrency = when (val preferences = preferencesRepository.getSettingsPreferences()) {
            is Either.Left -> return originalPrice
            is Either.Right -> preferences.r.currencyCode
        }

        return when (val exchangeRate = exchangeRateRepository.getExchangeRate(
            from = fromCurrency,
            to = toCurrency
        )) {
            is Either.Left -> originalPrice
            is Either.Right -> originalPrice.convertPrice(exchangeRate.r)
        }
    }

    /**
     * Passes the repository result straight through.
     */
    suspend fun getHotelRating(hotelCode: String): Either<DomainException, RatingResponse> {
        return ratingRepository.getRating(hotelCode)
    }
}
