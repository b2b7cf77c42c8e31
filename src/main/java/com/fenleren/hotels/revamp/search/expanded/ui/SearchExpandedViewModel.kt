/*
 * Holds the state for the expanded hotel search form, keeping one in-memory SearchPreferences as
 * its source of truth and mirroring it into a StateFlow that the UI observes. It loads cached
 * preferences from DestinationService when it is created. It then reacts to UI events by changing
 * those preferences, saving them or navigating to sub-screens. When the screen resumes, it picks
 * up occupancy and rate choices that those sub-screens left in the current back stack entry's
 * SavedStateHandle. On search, it saves the preferences and history, then routes to the results
 * page or a single hotel's room display, depending on the destination type.
 */
package com.fenleren.hotels.revamp.search.expanded.ui

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.Age
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.domain.HotelDestination
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.domain.DestinationService
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.revamp.search.occupancy.domain.SearchOccupancyDTO
import com.fenleren.hotels.revamp.search.selectrate.domain.SearchRateDTO
import com.fenleren.hotels.revamp.search.ui.CalendarArgs
import com.fenleren.hotels.revamp.search.ui.DestinationArgs
import com.fenleren.hotels.revamp.search.ui.SearchDestination
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import com.fenleren.hotels.searchbar.root.domain.SearchBarService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either
import org.funktionale.either.RightProjection

class SearchExpandedViewModel(
    private val destinationService: DestinationService,
    private val searchBarService: SearchBarService,
    private val historyService: SearchHistoryService,
    private val navigator: Navigator<SearchDestination>,
    private val router: Router,
    private val navController: NavController
) : ViewModel() {

    /**
     * Working copy of the search. Every change made here is reassigned first and then pushed to
     * the UI through updateState.
     */
    private var preferences = SearchPreferences()
    private val _state: MutableStateFlow<SearchExpandedState> =
        MutableStateFlow(SearchExpandedState())
    val state: StateFlow<SearchExpandedState> = _state.asStateFlow()

    /**
     * Runs at construction, so the first state emitted after the default already reflects any
     * cached search.
     */
    init {
        getCachedSearchPreferences()
    }

    /**
     * Single entry point for the screen. Each branch either edits preferences and refreshes state,
     * navigates to a sub-screen, or persists preferences.
     */
    fun onUIEvent(event: SearchExpandedUIEvent) {
        when (event) {
            is SearchExpandedUIEvent.ToggleFlexible -> {
                // The flexible-dates toggle changes only the in-memory copy. It is not persisted
                // until a later save, such as opening rates or searching.
                preferences = preferences.copy(flexibleDates = !preferences.flexibleDates)
                updateState(preferences)
            }

            SearchExpandedUIEvent.ToggleUsePoints -> { }
            SearchExpandedUIEvent.ChangeLocation -> navigator.navigate(
                    SearchDestination.Destination(
                        DestinationArgs(true)
                    )
                )
            SearchExpandedUIEvent.ChangeDates -> navigator.navigate(
                    SearchDestination.Calendar(
                        CalendarArgs(false)
                    )
                )
            SearchExpandedUIEvent.ChangeOccupancy -> navigator.navigate(SearchDestination.Occupancy)
            SearchExpandedUIEvent.ChangeRates -> savePreferencesAndNavigateToRates()
            SearchExpandedUIEvent.ChangeCurrency -> { }
            SearchExpandedUIEvent.Search -> search()
            // Sub-screens return their choices through the SavedStateHandle, so both keys are
            // re-read each time the screen comes back to the foreground.
            SearchExpandedUIEvent.OnResume -> {
                updateOccupancy()
                updateRate()
            }
            SearchExpandedUIEvent.CloseAndRemovePreferences -> {
                // Overwrites the cached preferences with defaults so the next screen starts empty.
                // The in-memory preferences field is left unchanged.
                destinationService.saveSearchPreferences(
                    SearchPreferences()
                )
            }
        }
    }

    private fun getCachedSearchPreferences() {
        val projection: RightProjection<DomainException, SearchPreferences> =
            destinationService.getSearchPreferences().right()
        // A Left (a failed read) is ignored, which leaves the default preferences and state in
        // place.
        when (val cached = projection.e) {
            is Either.Left -> Unit
            is Either.Right -> {
                val preferences = cached.r
                updateState(preferences)
                this.preferences = preferences
            }
        }
    }

    private fun savePreferencesAndNavigateToRates() {
        // Saved before navigating so the rates screen can read the current search from the
        // service.
        destinationService.saveSearchPreferences(preferences)
        navigator.navigate(SearchDestination.Rates)
    }

    private fun updateOccupancy() {
        // Nothing happens when no entry, handle or value exists under this key. When a value
        // exists, the occupancy is replaced and also saved through SearchBarService.
        navController.currentBackStackEntry?.savedStateHandle?.get<SearchOccupancyDTO>("search_occupancy_pref")
            ?.let { occupancyDTO ->
                preferences = preferences.copy(
                    searchOccupancy = occupancyDTO.toDomain()
                )
                updateState(preferences)
                searchBarService.savePreferences(preferences)
            }
    }

    /**
     * Maps each room to one SearchOccupancy. For example, a room with 2 adults and children [5, 9]
     * becomes SearchOccupancy(adults = 2, childrenV2 = [Age(5), Age(9)]).
     */
    private fun SearchOccupancyDTO.toDomain(): List<SearchOccupancy> =
        rooms.map { room ->
            SearchOccupancy(
                adults = room.adults,
                childrenV2 = room.children.map {
                    Age(it.toInt())
                }
            )
        }

    private fun updateRate() {
        // The rate type's id is passed positionally as the first constructor parameter of
        // SearchPreferences. The promo and voucher codes are replaced with the DTO's values,
        // including any nulls.
        navController.currentBackStackEntry?.savedStateHandle?.get<SearchRateDTO>("search_rate_pref")
            ?.let { rateDTO ->
                preferences = preferences.copy(
                    rateDTO.rateSearchType.id,
                    promotionalCode = rateDTO.promoCode,
                    voucherCode = rateDTO.voucherCode
                )
                updateState(preferences)
                searchBarService.savePreferences(preferences)
            }
    }

    /**
     * Builds the UI strings from the given preferences. A missing destination shows as an empty
     * location, the dates use toString, and the currency is always shown as "-".
     */
    private fun updateState(preferences: SearchPreferences) {
        _state.update { state ->
            state.copy(
                location = preferences.destination?.name.orEmpty(),
                checkInDate = preferences.checkInDate.toString(),
                checkOutDate = preferences.checkOutDate.toString(),
                occupancy = preferences.searchOccupancy,
                rates = getRateName(preferences),
                voucher = preferences.voucherCode,
                currency = "-",
                isFlexible = preferences.flexibleDates
            )
        }
    }

    /**
     * With a non-empty voucher and a specialRate that implements HasRateCode with a non-null code,
     * the code is shown. In every other case, the rate's name is shown.
     */
    private fun getRateName(preferences: SearchPreferences): String {
        if (!preferences.voucherCode.isNullOrEmpty()) {
            (preferences.specialRate as? HasRateCode)?.rateCode?.let {
                return it
            }
        }
        return preferences.specialRate.name
    }

    private fun search() {
        // Both saves run before the destination check, so the preferences are stored even when no
        // destination is set and the search stops there.
        launch {
            searchBarService.savePromoCode(preferences)
            searchBarService.savePreferences(preferences)

            val destination = preferences.destination ?: return@launch
            // History is recorded before any navigation or hotel lookup takes place.
            historyService.saveHistory(DestinationHistorySearch(destination, preferences))
            when (destination.type) {
                DestinationType.HOTEL -> {
                    navigate(
                        hotelStatusCode = destination.status,
                        hotelCode = destination.code
                    )
                }
                DestinationType.CITY, DestinationType.PLACE ->
                    getDestinations(
                        destination,
                        searchBarService::getHotelDestinations
                    )
                DestinationType.POI, DestinationType.AIRPORT ->
                    getDestinations(
                        destination,
                        searchBarService::getHotelDestinationsByPoi
                    )
                else -> { }
            }
        }
    }

    /**
     * Only FUTURE hotels go to the results page. Any other status, including null, opens the room
     * display using the current special rate.
     */
    private fun navigate(hotelStatusCode: HotelStatusCode?, hotelCode: String) {
        when (hotelStatusCode) {
            HotelStatusCode.FUTURE -> router.navigateToResultsPage()
            else -> router.navigateToRoomDisplay(
                hotelCode = hotelCode,
                searchType = preferences.specialRate
            )
        }
    }

    private suspend fun getDestinations(
        destination: Destination,
        func: suspend (String) -> Either<DomainException, List<HotelDestination>>
    ) {
        // Destinations that do not contain exactly one hotel skip the lookup and show the results
        // list.
        if (!destination.hasOneHotel()) {
            router.navigateToResultsPage()
            return
        }
        // Only the second component of the Either is kept. When it is null, no navigation follows.
        val (_, hotelDestinations) = func(destination.code)

        hotelDestinations?.let {
            // The first returned hotel supplies both the status and the code used for routing.
            navigate(
                hotelStatusCode = hotelDestinations.first().hotelStatus?.code,
                hotelCode = hotelDestinations.first().code
            )
        }
    }
}
