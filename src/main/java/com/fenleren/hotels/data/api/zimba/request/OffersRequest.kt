/*
 * Builds the query for the ZimbaApi public offers calls and sends it. An OffersRequest is created
 * from offers input, slider filters or paging values, then refined through apply methods that
 * return copies: home filters, slider filters, a DNA sort key and default priorities.
 * loadZimbaOffers and loadZimbaFilteredOffers then pass the properties to the API, turning
 * dnaSorted into the "-dna" path suffix and Fields into lowercase names. Both return the API's
 * Either of a DomainException or the response.
 */
package com.fenleren.hotels.data.api.zimba.request

import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.api.zimba.response.OffersFiltersZimbaResponse
import com.fenleren.hotels.data.api.zimba.response.OffersZimbaResponse
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.dna.domain.formatAsSort
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferSliderFilters
import com.fenleren.hotels.offers.root.domain.OffersInput
import java.util.Locale

/**
 * Priority names in HIGH, MEDIUM, LOW order, used by applyDefaultPriorityIfMissing as the fallback
 * list.
 */
internal val defaultPiorityOrder = listOf(
    OfferPriority.HIGH,
    OfferPriority.MEDIUM,
    OfferPriority.LOW
).map { it.name }


/**
 * Returns a new list with value prepended and the receiver untouched, for example listOf("a",
 * "b").placeInFirstIndex("x") gives [x, a, b]; an equal entry already in the list is not removed.
 */
internal fun List<String>.placeInFirstIndex(value: String): List<String> {
    val mutableList = this.toMutableList()
    mutableList.add(0, value)
    return mutableList.toList()
}

/**
 * Always sends appOnly = true; dnaSorted true selects the "-dna" offer path and false an empty
 * suffix. Fields go out as their lowercased fieldName, so HOTELS becomes "hotels".
 */
suspend fun OffersRequest.loadZimbaOffers(zimbaApi: ZimbaApi,
                                          language: String? = null) : Either<out DomainException, OffersZimbaResponse> {
    return zimbaApi.getPublicOffersFromZimba(
        offerPath = if (dnaSorted) "-dna" else "",
        hotelCode = hotelCode,
        offset = offset,
        limit = limit,
        maxOffers = maxOffers,
        priorities = priorities,
        brands = brands,
        countries = countries,
        cities = cities,
        regions = regions,
        latitude = latitude,
        longitude = longitude,
        distance = distance,
        radissonRewardsMembersOnly = radissonRewardsMembersOnly,
        bookingStartDate = bookingStartDate,
        bookingEndDate = bookingEndDate,
        offerCodes = offerCodes,
        backCodes = backCodes,
        fields = fields?.map { it.fieldName.lowercase() },
        all = requestAll,
        detailPageUrl = detailPageUrl,
        sort = sort,
        appOnly = true,
        categories = categories,
        language = language
    )
}

/**
 * Sends the same arguments as loadZimbaOffers to the filtered endpoint, so a new request property
 * has to be added to both argument lists.
 */
suspend fun OffersRequest.loadZimbaFilteredOffers(zimbaApi: ZimbaApi,
                                                  language: String? = null) : Either<out DomainException, OffersFiltersZimbaResponse> {
    return zimbaApi.getPublicOffersFilteredFromZimba(
        offerPath = if (dnaSorted) "-dna" else "",
        hotelCode = hotelCode,
        offset = offset,
        limit = limit,
        maxOffers = maxOffers,
        priorities = priorities,
        brands = brands,
        countries = countries,
        cities = cities,
        regions = regions,
        latitude = latitude,
        longitude = longitude,
        distance = distance,
        radissonRewardsMembersOnly = radissonRewardsMembersOnly,
        bookingStartDate = bookingStartDate,
        bookingEndDate = bookingEndDate,
        offerCodes = offerCodes,
        backCodes = backCodes,
        fields = fields?.map { it.fieldName.lowercase() },
        all = requestAll,
        detailPageUrl = detailPageUrl,
        sort = sort,
        appOnly = true,
        categories = categories,
        language = language
    )
}

/**
 * Every property defaults to null except sort, which defaults to empty, and dnaSorted, which
 * defaults to false. The apply methods never mutate; each returns a copy, so chained calls must
 * use the returned value.
 */
data class OffersRequest(
    val hotelCode: String? = null,
    val limit: Int? = null,
    val priorities: List<String>? = null,
    val categories: List<String>? = null,
    val radissonRewardsMembersOnly: Boolean? = null,
    val offerCodes: List<Int>? = null,
    val `private`: Boolean? = null,
    val backCodes: List<String>? = null,
    val offset: Int? = null,
    val maxOffers: Int? = null,
    val brands: List<String>? = null,
    val countries: List<String>? = null,
    val cities: List<String>? = null,
    val regions: List<String>? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val distance: Double? = null,
    val bookingStartDate: String? = null,
    val bookingEndDate: String? = null,
    val fields: List<Fields>? = null,
    val requestAll: Boolean? = null,
    val detailPageUrl: String? = null,
    val sort: List<String> = emptyList(),
    val dnaSorted: Boolean = false,
) {

    /**
     * The rewards flag and requestAll are sent only as true and are otherwise left null.
     * Priorities are uppercased independently of the device locale.
     */
    constructor(
        offersInput: OffersInput,
        getFullOfferData: Boolean = true
    ) : this(
        hotelCode = offersInput.hotelCode,
        limit = offersInput.limit,
        priorities = offersInput.priorities?.map { it.uppercase(Locale.ROOT) },
        categories = offersInput.categories,
        radissonRewardsMembersOnly = if (offersInput.radissonRewardsMembersOnly == true) true else null,
        offerCodes = offersInput.offerCodes,
        offset = offersInput.offset,
        maxOffers = offersInput.maxOffers,
        brands = offersInput.brands,
        countries = offersInput.country?.let { listOf(it) },
        cities = offersInput.city?.let { listOf(it) },
        bookingStartDate = offersInput.bookingStartDate,
        bookingEndDate = offersInput.bookingEndDate,
        fields = emptyList(),
        requestAll = if (getFullOfferData) true else null,
        sort = offersInput.sort.map { it.value },
        dnaSorted = false,
    )

    /**
     * Builds a request from slider filters alone: no limit, offset or sort is set, hotelCode is
     * taken as is, and list filters go through takeIfNotEmpty. Rewards is kept only when true, so
     * false and null both end up null.
     */
    constructor(filters: OfferSliderFilters, fields: List<Fields>) : this(
        hotelCode = filters.hotels,
        priorities = filters.priorities.takeIfNotEmpty(),
        categories = filters.categories.takeIfNotEmpty(),
        radissonRewardsMembersOnly = if (filters.rewards == true) filters.rewards else null,
        offerCodes = filters.offers.takeIfNotEmpty(),
        brands = filters.brands.takeIfNotEmpty(),
        countries = filters.countries.takeIfNotEmpty(),
        cities = filters.cities.takeIfNotEmpty(),
        regions = filters.regions.takeIfNotEmpty(),
        fields = fields,
    )

    /**
     * Paging-only request: every filter stays null, and sort holds each OfferType value in the
     * given order.
     */
    constructor(
        offset: Int,
        limit: Int,
        sort: List<OfferType>
    ) : this(
        limit = limit,
        offset = offset,
        sort = sort.map { it.value },
    )

    /**
     * Adds the single home-screen selection to each list filter. Existing entries come first, a
     * null selection adds nothing, and a repeat is dropped: categories [a] stay [a] with id a and
     * become [a, b] with id b. An existing rewards value wins over the filter. Booking dates and
     * location are replaced, not merged, and become null when the filter has none. Only the list
     * matching the destinationFilter subtype gains a code, and coordinates and distance are set
     * only for Location.
     */
    internal fun applyFilters(filters: OfferHomeAppliedFilters): OffersRequest {
        return copy(
            categories = ((categories.orEmpty() + filters.category?.id).filterNotNull().distinct())
                .takeIfNotEmpty(),
            radissonRewardsMembersOnly = radissonRewardsMembersOnly
                ?: if (filters.rewardsMembersOnly == true) true else null,
            brands = ((brands.orEmpty() + filters.brand?.code).filterNotNull().distinct())
                .takeIfNotEmpty(),
            bookingStartDate = filters.checkInDate?.formatPattern("yyyy-MM-dd"),
            bookingEndDate = filters.checkOutDate?.formatPattern("yyyy-MM-dd"),
            countries = ((countries.orEmpty() + (filters.destinationFilter as? DestinationFilter.Country)?.code)
                .filterNotNull().distinct()).takeIfNotEmpty(),
            cities = ((cities.orEmpty() + (filters.destinationFilter as? DestinationFilter.City)?.code)
                .filterNotNull().distinct()).takeIfNotEmpty(),
            regions = ((regions.orEmpty() + (filters.destinationFilter as? DestinationFilter.Region)?.code)
                .filterNotNull().distinct()).takeIfNotEmpty(),
            longitude = (filters.destinationFilter as? DestinationFilter.Location)?.longitude,
            latitude = (filters.destinationFilter as? DestinationFilter.Location)?.latitude,
            distance = (filters.destinationFilter as? DestinationFilter.Location)?.distance,
        )
    }

    /**
     * Merges slider filters: hotelCode is overwritten by filters.hotels even when that is null,
     * and an existing limit wins over filters.limit. Each list is this request's entries followed
     * by the slider's, with duplicates dropped, so brands [x] plus [x, y] give [x, y]. An existing
     * rewards value wins; otherwise takeIf copies only a true flag.
     */
    fun applySlider(filters: OfferSliderFilters): OffersRequest {
        return copy(
            hotelCode = filters.hotels,
            limit = limit ?: filters.limit,
            priorities = ((priorities.orEmpty() + filters.priorities).distinct())
                .takeIfNotEmpty(),
            categories = ((categories.orEmpty() + filters.categories).distinct())
                .takeIfNotEmpty(),
            radissonRewardsMembersOnly = radissonRewardsMembersOnly
                ?: filters.rewards?.takeIf { it },
            offerCodes = ((offerCodes.orEmpty() + filters.offers).distinct())
                .takeIfNotEmpty(),
            brands = ((brands.orEmpty() + filters.brands).distinct())
                .takeIfNotEmpty(),
            countries = ((countries.orEmpty() + filters.countries).distinct())
                .takeIfNotEmpty(),
            cities = ((cities.orEmpty() + filters.cities).distinct())
                .takeIfNotEmpty(),
            regions = ((regions.orEmpty() + filters.regions).distinct())
                .takeIfNotEmpty(),
        )
    }

    /**
     * Makes the DNA preference the first sort key and sets dnaSorted, which switches both load
     * functions to the "-dna" offer path.
     */
    fun applyDnaProperties(dnaProperties: List<DnaProperty>? = null): OffersRequest {
        // Null or empty properties return this request unchanged, including its dnaSorted flag.
        if (dnaProperties == null || dnaProperties.takeIfNotEmpty() == null) {
            return this
        }
        // Each call prepends another DNA entry, so applying it twice yields two DNA keys ahead of
        // the earlier sort keys.
        return copy(
            sort = sort.placeInFirstIndex("DNA-${dnaProperties.formatAsSort()}"),
            dnaSorted = true,
        )
    }

    /**
     * Null or empty priorities become HIGH, MEDIUM, LOW, while a non-empty list such as [LOW] is
     * kept as is.
     */
    fun applyDefaultPriorityIfMissing(): OffersRequest {
        return copy(
            priorities = priorities?.takeIfNotEmpty()
                ?: defaultPiorityOrder
        )
    }

    /**
     * Response sections a request can name; the load functions send each one as its lowercased
     * fieldName.
     */
    enum class Fields(val fieldName: String) {
        TOTAL("total"),
        OFFERS("offers"),
        HOTELS("hotels"),
        CITIES("cities"),
        COUNTRIES("countries"),
        REGIONS("regions"),
        BRANDS("brands"),
        CATEGORIES("categories")
    }
}
