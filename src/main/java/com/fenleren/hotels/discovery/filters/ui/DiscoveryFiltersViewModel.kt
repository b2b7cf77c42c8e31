/*
 * Drives the discovery filters screen. On creation it seeds the filter preferences from the
 * service's applied filters and current promotion, or sets an error when there is no promotion.
 * The exposed view state merges the local state, which this class only uses to set or clear an
 * error, with the filters service's preferences flow, so each preferences emission yields a new
 * view state. Screen actions arrive through onAction and lead either to navigation or to applying
 * the preferences. Applying copies the edited destination, dates and occupancy back into the
 * discovery service's applied filters and then navigates back.
 */
package com.fenleren.hotels.discovery.filters.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsAppliedFilters
import com.fenleren.hotels.discovery.detail.domain.Promotion
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersPreferencesModel
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersService
import com.fenleren.hotels.discovery.landing.ui.Landing
import com.fenleren.hotels.discovery.search.domain.DiscoverySearchOrigin
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.occupancy.view.startOccupancyActivity
import com.fenleren.hotels.offers.offerscalendar.startOffersCalendarActivity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

class DiscoveryFiltersViewModel(
    private val discoveryService: DiscoveryService,
    private val filtersService: DiscoveryFiltersService,
    private val navigator: Navigator<DiscoveryDestination>,
) : ViewModel() {

    /**
     * Local state starts at EMPTY, and this class changes only its error field.
     */
    private val _viewState: MutableStateFlow<DiscoveryFiltersViewState> =
        MutableStateFlow(DiscoveryFiltersViewState.EMPTY)

    /**
     * Recomputed whenever either source emits. Lazily starts collecting on the first subscriber
     * and then keeps running for the life of viewModelScope.
     */
    val viewState: StateFlow<DiscoveryFiltersViewState> =
        _viewState.combine(filtersService.getAppliedFiltersPreferencesFlow()) { state, model ->
            state.update(model)
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            DiscoveryFiltersViewState.EMPTY
        )

    init {
        // Seeds the filter preferences from the current promotion; without one an error is shown
        launch {
            val promotion = discoveryService.currentPromotion
            if (promotion != null) {
                // The existing applied filters supply the destination, dates and occupancy, while
                // the promotion supplies the reservation window.
                val filters = discoveryService.getAppliedFilters()
                filtersService.updateFiltersPreferences(filters.toFiltersPreferencesModel(promotion))
            } else {
                _viewState.update {
                    it.copy(error = InternalException())
                }
            }
        }
    }

    /**
     * Reads a snapshot of the preferences, which is turned into the search preferences handed to
     * the occupancy and calendar screens.
     */
    private fun getPreferencesFilters() = filtersService.getAppliedFiltersPreferences()

    fun onAction(action: DiscoveryFiltersAction) {
        when (action) {
            DiscoveryFiltersAction.OnSearchClicked -> applyFilters()
            DiscoveryFiltersAction.OnDismissErrorClicked -> onDismissError()
            DiscoveryFiltersAction.OnBackClicked -> goBack()
            DiscoveryFiltersAction.OnDatesClicked -> openCalendar()
            DiscoveryFiltersAction.OnDestinationClicked -> openDestination()
            DiscoveryFiltersAction.OnOccupancyClicked -> openOccupancy()
        }
    }

    private fun openDestination() {
        navigator.navigate(Landing.Search(DiscoverySearchOrigin.FILTERS))
    }

    private fun openOccupancy() {
        startOccupancyActivity(navigator, getPreferencesFilters().toSearchPreferences())
    }

    private fun applyFilters() = viewModelScope.launch {
        // Takes the preferences value current at click time, not the combined view state.
        val fp = filtersService.getAppliedFiltersPreferencesFlow().value
        // Only destination, dates and occupancy are written back. The promotion's reservation
        // window does not reach the applied filters.
        discoveryService.updateFilters { it.applyFilersPreferences(fp) }
        // Runs only after the update call returns, so the filters are written before the screen is
        // left.
        navigator.backTo()
    }

    private fun openCalendar() {
        launch {
            // Passes the current preferences as search preferences. The other arguments are the
            // same on every call from this screen.
            navigator.startOffersCalendarActivity(
                getPreferencesFilters().toSearchPreferences(),
                null,
                false,
                AvailabilityOrigin.DEFAULT
            )
        }
    }

    private fun goBack() {
        navigator.backTo()
    }

    private fun onDismissError() {
        // Only the error is cleared, and the combined view state re-emits without it.
        _viewState.update {
            it.copy(error = null)
        }
    }
}

/**
 * Builds the editable preferences from the applied filters. Each missing date defaults on its own:
 * with neither set, check-in is today and check-out is tomorrow. If only check-out is missing, it
 * is still today plus one day, whatever the check-in date is.
 */
private fun DiscoveryDestinationsAppliedFilters.toFiltersPreferencesModel(promotion: Promotion) =
    DiscoveryFiltersPreferencesModel(
        city = city,
        country = country,
        region = region,
        reservationStart = promotion.stayStartDate,
        reservationEnd = promotion.stayEndDate,
        checkInDate = checkInDate ?: LocalDate.now(),
        checkOutDate = checkOutDate ?: LocalDate.now().plusDays(1),
        occupancy = occupancy,
    )

/**
 * Copies back the six fields shared with the preferences model, and every other applied-filter
 * field keeps its current value.
 */
private fun DiscoveryDestinationsAppliedFilters.applyFilersPreferences(filters: DiscoveryFiltersPreferencesModel) =
    copy(
        city = filters.city,
        country = filters.country,
        region = filters.region,
        checkInDate = filters.checkInDate,
        checkOutDate = filters.checkOutDate,
        occupancy = filters.occupancy
    )
