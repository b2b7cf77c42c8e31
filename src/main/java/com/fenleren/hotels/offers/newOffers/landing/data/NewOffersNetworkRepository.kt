/*
 * Implements NewOffersRepository over two APIs: home sliders and category names come from
 * ContentApi, while offers and available filter values come from ZimbaApi. A single mutable
 * sliderFilters value scopes getAvailableFilters, whose results are cached per filter set until
 * initSlidersAndFilters clears them; setSliderFilters only switches which entry is read. Offer
 * requests are built on OffersRequest by chaining slider filters, DNA ordering and the user's
 * applied filters, and the responses are mapped to domain offers. The cache and sliderFilters are
 * plain fields shared by every call.
 */
package com.fenleren.hotels.offers.newOffers.landing.data

import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.api.zimba.request.OffersRequest
import com.fenleren.hotels.data.api.zimba.request.loadZimbaFilteredOffers
import com.fenleren.hotels.data.api.zimba.request.loadZimbaOffers
import com.fenleren.hotels.data.api.zimba.response.OffersZimbaResponse
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.offers.newOffers.domain.NewOffersRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAvailableFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferSliderFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersFiltered
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersHome
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider
import org.funktionale.either.Either

/**
 * Maps each raw offer with the whole response as context and an empty co-brand image list.
 */
internal val OffersZimbaResponse.domainOffers: List<Offer>
    get() = offers
        .map {
            //TODO Get hotels and map
            it.toOffer(
                response = this,
                coBrandImagesList = emptyList(),
            )
        }

class NewOffersNetworkRepository(
    private val contentApi: ContentApi,
    private val zimbaApi: ZimbaApi,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
) : NewOffersRepository {

    // Available filters are cached per set of slider filters
    private val filtersCache = mutableMapOf<OfferSliderFilters, OfferHomeAvailableFilters>()
    private var sliderFilters: OfferSliderFilters = OfferSliderFilters()
    /**
     * Recomputed on every read, so changing sliderFilters moves to another cache entry without
     * fetching.
     */
    private val currentFilters: OfferHomeAvailableFilters?
        get() = filtersCache[sliderFilters]
    /**
     * Stores the value under the sliderFilters key current at call time, and a null value leaves
     * the cache unchanged.
     */
    private fun setCurrentFilters(value: OfferHomeAvailableFilters?) {
        value?.let { filtersCache[sliderFilters] = it }
    }

    /**
     * The fields requested when loading available filters, one for each kind of filter the method
     * builds.
     */
    private val filterFields = listOf(
        OffersRequest.Fields.CATEGORIES,
        OffersRequest.Fields.BRANDS,
        OffersRequest.Fields.CITIES,
        OffersRequest.Fields.COUNTRIES,
        OffersRequest.Fields.REGIONS,
    )

    override suspend fun getAvailableFilters(): Either<DomainException, OfferHomeAvailableFilters> {
        // A cached entry for the current slider filters is returned without a network call.
        currentFilters?.let { return Either.right(it) }

        val request = OffersRequest(sliderFilters, filterFields)

        // Only a successful load reaches setCurrentFilters, so a failure is not cached and the
        // next call tries again.
        return request.loadZimbaFilteredOffers(zimbaApi)
            .inlineFlatMap { response ->
                val countries = response.countries.values.map { it.toDestinationFilter() }
                // Category names need a second content call. If it fails, categories are empty
                // while the other filters still load.
                val categories = getCategories(response.categories)
                val brands = response.brands.map { BrandType.get(it) }
                val regions = response.regions.values.map { it.toDestinationFilter() }
                // Each city is linked to the country whose code equals its
                // validCountryOrStateCode, or to null when none matches. The casts require
                // toDestinationFilter on countries to produce DestinationFilter.Country values.
                val cities = response.cities.values
                    .map { city ->
                        val country = countries.firstOrNull { country ->
                            (country as DestinationFilter.Country).code == city.validCountryOrStateCode
                        }
                        city.toDestinationFilter(country as DestinationFilter.Country?)
                    }

                Either.Right(
                    OfferHomeAvailableFilters(
                        categories = categories,
                        brands = brands,
                        cities = cities,
                        countries = countries,
                        regions = regions,
                    )
                )
            }
            .inlineFlatMap { Either.Right(it.also(::setCurrentFilters)) }
    }

    /**
     * runCatching turns a mapping exception into a MAPPING_ERROR Left, but component2 drops any
     * Left, so callers see an empty list either way.
     */
    private suspend fun getCategories(categoryKeys: List<String>): List<Category> =
        contentApi.getOfferCategoryTypes()
            .inlineFlatMap { response ->
                runCatching {
                    // Keys without a content entry or a name are dropped, and the order follows
                    // categoryKeys; id keeps the key and name takes the content name.
                    Either.right<DomainException, List<Category>>(
                        categoryKeys.mapNotNull { key ->
                            response.categories[key]?.name?.let { name ->
                                Category(id = key, name = name)
                            }
                        }
                    )
                }.getOrElse { throwable ->
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = throwable))
                }
            }
            .component2() ?: emptyList()

    /**
     * A missing geolocation passes an empty country code to the content API rather than failing.
     */
    override suspend fun getOffersHome(): Either<DomainException, OffersHome> =
        settingsPreferencesRepository
            .getSettingsPreferences()
            .inlineFlatMap { Either.Right(it.geoLocation?.country) }
            .inlineFlatMap { countryCode -> contentApi.getOffersHome(countryCode.orEmpty()) }
            .inlineFlatMap { Either.Right(it.toDomain()) }

    /**
     * The request is built from slider filters, then DNA properties, then the user's extra
     * filters. The slider comes back with its offers, total and offer DNAs replaced, and null DNA
     * entries are skipped.
     */
    override suspend fun getSliderOffers(
        slider: OffersSlider,
        extraFilters: OfferHomeAppliedFilters,
        sort: List<OfferType>,
        dnaProperties: List<DnaProperty>?,
        page: Int,
        pageSize: Int,
    ): Either<DomainException, OffersSlider> {
        val request = OffersRequest(page, pageSize, sort)
            .applySlider(slider.filters)
            .applyDnaProperties(dnaProperties)
            .applyFilters(extraFilters)

        return request.loadZimbaOffers(zimbaApi).inlineFlatMap { response ->
            Either.Right(
                slider
                    .copy(
                        offers = response.domainOffers,
                        totalAmount = response.total,
                        offersDnas = response.dnas?.values?.mapNotNull { it?.toDomain() } ?: emptyList(),
                    )
            )
        }
    }

    /**
     * Builds the same chain without slider filters or DNA, and calls applyDefaultPriorityIfMissing
     * after the user's filters.
     */
    override suspend fun getOffers(
        filters: OfferHomeAppliedFilters,
        page: Int,
        pageSize: Int,
        sort: List<OfferType>
    ): Either<DomainException, OffersFiltered> {
        val request = OffersRequest(page, pageSize, sort)
            .applyFilters(filters)
            .applyDefaultPriorityIfMissing()

        return request.loadZimbaOffers(zimbaApi).inlineFlatMap { response ->
            Either.Right(
                OffersFiltered(
                    total = response.total,
                    offers = response.domainOffers
                )
            )
        }
    }

    /**
     * A null slider falls back to empty filters, which share a cache entry with the unscoped
     * landing.
     */
    override fun setSliderFilters(slider: OffersSlider?) {
        this.sliderFilters = slider?.filters ?: OfferSliderFilters()
    }

    /**
     * Drops every cached filter set, so the next getAvailableFilters call goes to the network.
     */
    override fun initSlidersAndFilters() {
        filtersCache.clear()
        sliderFilters = OfferSliderFilters()
    }
}
