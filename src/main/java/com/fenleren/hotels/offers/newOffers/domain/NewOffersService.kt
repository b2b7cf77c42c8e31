/*
 * Runs the offers landing on top of three stores: NewOffersRepository for sliders, offers and
 * available filters, NewOffersFiltersRepository for the user's applied filters, and
 * NewOffersSliderRepository for the sliders loaded from the home. Each offer query reads the
 * current applied filters and a sort list chosen by whether user preferences load, so filters must
 * be saved before a reload for them to take effect. getSlidersRequests stores the home sliders,
 * and only after that can getSlider and setSliderFilters resolve ids. Most reads turn failures
 * into empty lists, empty results or null.
 */
package com.fenleren.hotels.offers.newOffers.domain

import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.extensions.compareBy
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.dna.domain.DealsSliderOffersWithDna
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.dna.domain.DnaRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.offers.newOffers.landing.domain.NewOffersFiltersRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.NewOffersSliderRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersFiltered
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesRepository
import java.text.Collator
import java.util.UUID
import org.funktionale.either.Either

/**
 * Used as the page size for filtered offers and for full slider pages. The page index is
 * itemsLoaded / PAGE_SIZE, so 40 loaded items request page 2.
 */
private const val PAGE_SIZE = 20

class NewOffersService(
    private val newOffersRepository: NewOffersRepository,
    private val newOffersFiltersRepository: NewOffersFiltersRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val sliderRepository: NewOffersSliderRepository,
    private val dnaRepository: DnaRepository,
    private val collator: Collator,
    private val communicationPreferencesRepository: CommunicationPreferencesRepository,
    private val preferencesHelper: PreferencesHelper
) {

    /**
     * These are getters, so each use builds a new comparator that orders by name through the
     * injected Collator rather than by plain string order.
     */
    private val categoryComparator get() = compareBy<Category, String>(collator) { it.name }
    private val destinationComparator get() = compareBy<DestinationFilter, String>(collator) { it.name }
    private val countryCityComparator
        get() = compareBy<Pair<CountryWithCities, CityWithHotels>, String>(collator) { it.second.name }
    private val cityComparator get() = compareBy<CityWithHotels, String>(collator) { it.name }

    suspend fun getAvailableCategories(): List<Category> =
        newOffersRepository.getAvailableFilters().inlineFlatMap {
            // component2 yields the Right value or null, so a failed filters load gives an empty
            // list.
            Either.Right(it.categories.sortedWith(categoryComparator))
        }.component2() ?: emptyList()

    suspend fun getAvailableBrands(): List<BrandType> = newOffersRepository.getAvailableFilters()
        .inlineFlatMap { availableFilters ->
            Either.Right(
                availableFilters.brands
                    .filter { it != BrandType.DEFAULT }
                    .filter { it.showOnOfferFilters }
            )
        }
        .component2() ?: emptyList()

    suspend fun getAvailableDestinations(): List<DestinationFilter> = newOffersRepository
        .getAvailableFilters()
        .inlineFlatMap { availableFilters ->
            val sortedRegions = availableFilters.regions.sortedWith(destinationComparator)
            val sortedCountries = availableFilters.countries.sortedWith(destinationComparator)
            val sortedCities = availableFilters.cities.sortedWith(destinationComparator)
            // Each group is sorted on its own and then concatenated, so the list holds all regions
            // first, then countries, then cities, and is not alphabetical overall.
            Either.Right(sortedRegions + sortedCountries + sortedCities)
        }
        .component2() ?: emptyList()

    /**
     * Flattens every country's cities into (country, city) pairs and sorts by city name only. A
     * city listed under two countries therefore appears twice.
     */
    fun getAvailableCitiesSorted(offer: FullOffer) : List<Pair<CountryWithCities, CityWithHotels>> {
        val result = mutableListOf<Pair<CountryWithCities, CityWithHotels>>()
        offer.countries.forEach { country ->
            country.cities.forEach { city ->
                result.add(country to city)
            }
        }
        return result.sortedWith(countryCityComparator)
    }

    fun getFeaturedCitiesSorted(offer: FullOffer) = offer.featuredCities.sortedWith(cityComparator)

    suspend fun getAvailableRegions() = newOffersRepository
        .getAvailableFilters()
        .inlineFlatMap { availableFilters ->
            Either.Right(availableFilters.regions.sortedWith(destinationComparator))
        }
        .component2() ?: emptyList()

    suspend fun getSlidersRequests() = newOffersRepository.getOffersHome().inlineFlatMap {
        // Storing the home's other sliders here is what lets getSlider and setSliderFilters find
        // them by id later.
        sliderRepository.saveSliders(it.others)
        Either.Right(it)
    }

    suspend fun getFeaturedSlider(slider: OffersSlider, dnaProperties: List<DnaProperty>? = null): OffersSlider {
        val response = getSliderOffers(slider, dnaProperties)
        // Keeps at most the first three offers and sets totalAmount to that count, so 10 offers
        // become 3 with totalAmount 3. Null offers leave both null.
        return response.slider.copy(offers = response.slider.offers?.take(3), totalAmount = response.slider.offers?.take(3)?.size)
    }

    suspend fun getSliderOffers(slider: OffersSlider, dnaProperties: List<DnaProperty>? = null): DealsSliderOffersWithDna {
        val filters = getAppliedFilters()
        val offerSorting = getOffersSorting()
        // DNA properties drive ordering only when the slider sets dnaSortEnable to true. A null or
        // false flag sends null.
        val dnaOrder = if (slider.filters.dnaSortEnable == true) dnaProperties else null

        // Uses the repository defaults of page 0 and size 4. On failure, the slider comes back
        // with an empty offer list and a total of 0.
        val offers = newOffersRepository.getSliderOffers(slider, filters, offerSorting, dnaOrder)
            .component2() ?: slider.copy(offers = emptyList(), totalAmount = 0)

        // The given DNA list is returned even when it was not used for ordering, with null turned
        // into an empty list.
        return DealsSliderOffersWithDna(
            dnaProperties.orEmpty(),
            offers
        )
    }

    suspend fun getFilteredOffers(itemsLoaded: Int): OffersFiltered {
        val filters = getAppliedFilters()
        // With no applied filters, the method returns an empty result without a network call.
        if (!filters.isNotEmpty()) return OffersFiltered(0, emptyList())
        // Integer division rounds a partial page down. For example, 45 loaded items request page 2
        // again, which covers items 40 to 59.
        val currentPage = itemsLoaded / PAGE_SIZE
        val pageSize = PAGE_SIZE
        val offerSorting = getOffersSorting()

        return newOffersRepository.getOffers(
            filters,
            currentPage,
            pageSize,
            offerSorting
        ).getOrNull() ?: OffersFiltered(
            0,
            emptyList()
        )
    }

    /**
     * The Left branch, where no user preferences load (the case isUserLogged treats as logged
     * out), puts REGISTRATION fourth. The Right branch moves it to second, right after APPONLY.
     */
    private fun getOffersSorting(): List<OfferType> =
        userPreferencesRepository.getUserPreferences().fold(
            {
                listOf(
                    OfferType.APPONLY,
                    OfferType.MULTI,
                    OfferType.EXPERIENCE,
                    OfferType.REGISTRATION,
                    OfferType.SINGLE
                )
            },
            {
                listOf(
                    OfferType.APPONLY,
                    OfferType.REGISTRATION,
                    OfferType.MULTI,
                    OfferType.EXPERIENCE,
                    OfferType.SINGLE
                )
            }
        )


    suspend fun getAppliedFilters() = newOffersFiltersRepository.getCurrentAppliedFilters()

    fun getAppliedFiltersFlow() = newOffersFiltersRepository.appliedFiltersFlow

    suspend fun resetFilters() {
        saveFilters(OfferHomeAppliedFilters.EMPTY)
    }

    suspend fun saveFilters(filters: OfferHomeAppliedFilters) {
        newOffersFiltersRepository.saveFilters(filters)
    }

    suspend fun updateFilters(update: (OfferHomeAppliedFilters) -> OfferHomeAppliedFilters) {
        // Reads the current filters, applies update and saves the result, which also emits it on
        // getAppliedFiltersFlow.
        saveFilters(update(getAppliedFilters()))
    }

    /**
     * Returns null both when the id is not stored and when the network call fails.
     */
    suspend fun getSlider(id: UUID, itemsLoaded: Int = 0): OffersSlider? {
        val slider = sliderRepository.getSlider(id) ?: return null
        val filters = getAppliedFilters()
        val offerSorting = getOffersSorting()
        // Unlike getSliderOffers, this method fetches the user's DNA itself, and only when the
        // slider enables DNA sorting.
        val dnaOrder = if (slider.filters.dnaSortEnable == true) getDnaProperties() else null

        return newOffersRepository.getSliderOffers(
            slider,
            filters,
            offerSorting,
            dnaOrder,
            itemsLoaded / PAGE_SIZE,
            PAGE_SIZE
        ).getOrNull()
    }

    /**
     * An unknown id passes null, which has the same effect as resetSliderFilters.
     */
    fun setSliderFilters(id: UUID) =
        newOffersRepository.setSliderFilters(sliderRepository.getSlider(id))


    fun resetSliderFilters() = newOffersRepository.resetSliderFilters()

    /**
     * Clears the network filter cache and slider filters, then the stored sliders, so
     * getSlidersRequests must run again before getSlider finds anything.
     */
    fun initLandingSliders() {
        newOffersRepository.initSlidersAndFilters()
        sliderRepository.initSliders()
    }


    /**
     * A logged-out user and a failed DNA call both give null.
     */
    suspend fun getDnaProperties(): List<DnaProperty>? {
        return userPreferencesRepository.getUserPreferences()
            .inlineFlatMap {
                dnaRepository.getUserDna(it.token)
            }.getOrNull()
    }

    fun isUserLogged() = userPreferencesRepository.getUserPreferences().isRight()

    /**
     * Needs the user token from preferences. Without it, the Left from getUserPreferences is
     * returned unchanged.
     */
    suspend fun getConsentPreferences() =
        userPreferencesRepository.getUserPreferences().inlineFlatMap { userPreferences ->
                communicationPreferencesRepository.getPreferences(userPreferences.token)
            }

    fun saveShowBottomSheet(show: Boolean) {
        preferencesHelper.saveShowBottomSheetOffers(show)
    }

    fun shouldShowBottomSheet(): Boolean = preferencesHelper.getShowBottomSheetOffers()


    suspend fun getSubscriptionNewsletter() = communicationPreferencesRepository.getSubscriptionNewsletter()

    /**
     * Uses the same token lookup as getConsentPreferences, so logged-out users get the preferences
     * Left back.
     */
    suspend fun updateConsentPreferences(consentPreferences: ConsentPreferences) =
        userPreferencesRepository.getUserPreferences().inlineFlatMap { userPreferences ->
            communicationPreferencesRepository.updatePreferences(userPreferences.token, consentPreferences)
        }

}
