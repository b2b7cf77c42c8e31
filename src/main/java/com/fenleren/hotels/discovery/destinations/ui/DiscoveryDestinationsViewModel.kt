/*
 * Drives a destinations browsing screen by merging local screen state with the service's filtered
 * countries, cities, hotel details, applied filters and loading status into one state flow. User
 * actions either change filters held by the service or call the navigator. Selection methods only
 * call updateFilters, and the screen changes once the service's flows emit the new filters. On
 * creation, when a current promotion exists, filters are seeded from fields, falling back to
 * promotion-based defaults. load fetches the promotion's hotels and then fills the region list.
 */
package com.fenleren.hotels.discovery.destinations.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.destinations.ui.model.DestinationCityModel
import com.fenleren.hotels.destinations.ui.model.DestinationsCountryModel
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsAppliedFilters
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.discovery.landing.ui.Landing
import com.fenleren.hotels.discovery.search.domain.DiscoverySearchOrigin
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import com.fenleren.hotels.gallery.ui.GalleryArgs
import com.fenleren.hotels.gallery.ui.GalleryDestination
import com.fenleren.hotels.navigation.openCompose
import com.fenleren.hotels.overview.view.openHotelOverview
import com.fenleren.hotels.roomdisplay.root.presentation.view.openRoomDisplay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class DiscoveryDestinationsViewModel(
    private val voucherCode: String,
    private val fields: DiscoveryFields,
    private val service: DiscoveryService,
    private val navigator: Navigator<DiscoveryDestination>,
) : ViewModel() {
    /**
     * Holds only screen-local values such as promotion title, regions, screen type and error; the
     * other fields are overwritten on each emission of state.
     */
    private val _state: MutableStateFlow<DiscoveryDestinationsState> =
        MutableStateFlow(DiscoveryDestinationsState())
    /**
     * combine emits only after every source flow has emitted at least once, and
     * SharingStarted.Lazily starts collecting on the first subscriber and keeps going until
     * viewModelScope is cancelled.
     */
    private val state: StateFlow<DiscoveryDestinationsState> =
        combine(
            flow = _state,
            flow2 = service.getFilteredCountries(),
            flow3 = service.getFilteredCitiesWithHotels(),
            flow4 = service.getHotelsWithDetailsFlow(voucherCode),
            flow5 = service.getAppliedFiltersFlow(),
        ) { current, places, citiesWithHotels, hotelDetails, filters ->
            current.copy(
                numberOfResults =
                    when {
                        // The count follows the deepest filter: with a city selected it counts
                        // hotels, and with only a country it counts cities. For example, a country
                        // with no city and 4 cities gives 4; a null list gives 0, and no country
                        // or city gives 0.
                        filters.city != null -> hotelDetails?.size ?: 0
                        filters.country != null -> citiesWithHotels?.size ?: 0
                        else -> 0
                    },
                selectedRegion = filters.region,
                selectedCountry = filters.country,
                selectedCity = filters.city,
                countries = places.toCountryModel(),
                cities = citiesWithHotels.toCityModel(),
                hotels = hotelDetails.toHotelModel(),
                filtersBadge = filters.appliedFilters,
            )
        }.combine(service.loadingServiceState) { current, loadingStatus ->
            current.copy(loading = loadingStatus)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = DiscoveryDestinationsState(),
        )

    init {
        launch {
            // Without a current promotion nothing is seeded and promotionTitle stays at its
            // default.
            service.currentPromotion?.let { promotion ->
                val city = fields.city?.let { service.getCityDestinationFilter(it) }
                // A date from fields always wins over the promotion default.
                val checkInDate = fields.checkInDate ?: promotion.startDate
                // The default stay is one night from the promotion start, for example a start on
                // the 10th gives check-out on the 11th. Check-out does not depend on a check-in
                // taken from fields.
                val checkOutDate = fields.checkOutDate ?: promotion.startDate.plusDays(1)
                val occupancy = fields.occupancy ?: DefaultOccupancy()
                val appliedFiltersCount =
                    DiscoveryDestinationsAppliedFilters(
                        city = city,
                        checkInDate = checkInDate,
                        checkOutDate = checkOutDate,
                        occupancy = occupancy,
                    )

                // The saved filters set only city, dates and occupancy. The state update runs
                // afterwards, so the title can appear after the seeded filters do.
                service.saveFilters(newFilters = appliedFiltersCount)
                _state.update {
                    it.copy(promotionTitle = promotion.title)
                }
            }
        }
    }

    /**
     * Returns the lazily started combined flow, so the first caller to collect starts all upstream
     * collection.
     */
    fun getState(): StateFlow<DiscoveryDestinationsState> = state

    fun onClickSearch() {
        navigator.navigate(
            navAction = Landing.Search(origin = DiscoverySearchOrigin.DESTINATIONS),
        )
    }

    fun onClickFilters() {
        navigator.navigate(navAction = Landing.Filters())
    }

    fun load(code: String) {
        launch {
            // The code is passed as the promotion id, and the region list below is read only after
            // this call returns.
            service.loadHotelsFromPromotion(promotionId = code)
            // Regions are sorted by name and mapped to filter options, with the code as value and
            // the name as label.
            _state.update { current ->
                current.copy(
                    regions =
                        service.getRegions()
                            .value
                            .sortedBy { it.name }
                            .map { region ->
                                DestinationFilter.Region(
                                    value = region.code,
                                    label = region.name,
                                )
                            },
                )
            }
        }
    }

    /**
     * A null region is passed through and clears the region filter.
     */
    fun onUpdateRegion(region: DestinationFilter.Region?) {
        launch {
            service.updateFilters { current ->
                current.copy(region = region)
            }
        }
    }

    fun removeCity() {
        launch {
            service.updateFilters { current ->
                current.copy(city = null)
            }
        }
    }

    /**
     * Only the country is cleared; a selected city stays, and the result count still counts hotels
     * while a city is set.
     */
    fun removeCountry() {
        launch {
            service.updateFilters { current ->
                current.copy(country = null)
            }
        }
    }

    /**
     * The screen type changes only local state and makes no service call.
     */
    fun onSwitchScreenType(screenType: DestinationsScreenType) {
        _state.update { current ->
            current.copy(screenType = screenType)
        }
    }

    fun selectCountry(country: DestinationsCountryModel) {
        launch {
            service.updateFilters { current ->
                current.copy(
                    country = country.toModel(),
                )
            }
        }
    }

    fun selectCity(city: DestinationCityModel) {
        launch {
            service.updateFilters { current ->
                current.copy(
                    city = city.toModel(),
                )
            }
        }
    }

    /**
     * Open hotel gallery screen using [navigator]
     * @param hotelCode hotel code to pass to gallery
     */
    fun openHotelGallery(hotelCode: String) {
        navigator.openCompose(GalleryDestination(GalleryArgs(hotelCode)))
    }

    /**
     * Open hotel screen using [navigator]
     * @param hotelCode hotel code to pass to hotel details
     */
    fun openHotelDetails(hotelCode: String) {
        navigator.openHotelOverview(hotelCode)
    }

    fun navigateToBookingFunnel(model: DestinationsHotelModel) {
        // Search preferences are built when the hotel is clicked, from the filters applied at that
        // time plus voucherCode, with the lowest-rate search type.
        launch {
            openRoomDisplay(
                navigator = navigator,
                hotelCode = model.hotelCode,
                searchType = RateSearchType.Lowest,
                searchPreferences =
                    service.getAppliedFilterSearchPreferences(
                        voucherCode = voucherCode,
                        hotelCode = model.hotelCode,
                        hotelName = model.destination,
                    ),
            )
        }
    }

    fun onBackClicked() {
        navigator.backTo()
    }

    /**
     * The error is cleared before navigating back, so the dialog is not shown again if this view
     * model's state is collected after returning.
     */
    fun onDismissError() {
        _state.update { current ->
            current.copy(
                error = null,
            )
        }
        navigator.backTo()
    }
}
