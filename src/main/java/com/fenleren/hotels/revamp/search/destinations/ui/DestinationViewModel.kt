/*
 * Drives the destination search screen: on creation it records a screen view, loads cached search
 * preferences, then runs an empty-text search and looks up a favorite hotel to fill the initial
 * state. UI events arrive through onUIEvent and either update the exposed state flow (typed text,
 * history, results split into hotels and places) or build new SearchPreferences from a chosen
 * destination or a device location. Those preferences are saved, then navigate picks one route:
 * the calendar step when the args ask for it, otherwise a room display for a hotel or the results
 * page, after storing the choice in search history.
 */
package com.fenleren.hotels.revamp.search.destinations.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.search.activity.AutocompleteSearchEvent
import com.fenleren.hotels.common.analytics.search.view.DestinationScreenEvent
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.shouldApplySearchCriteria
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.domain.DestinationService
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelService
import com.fenleren.hotels.revamp.search.destinations.ui.model.DestinationLocationUIModel
import com.fenleren.hotels.revamp.search.ui.CalendarArgs
import com.fenleren.hotels.revamp.search.ui.SearchDestination
import com.fenleren.hotels.searchbar.destination.view.DestinationArgs
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DestinationViewModel(
    private val destinationService: DestinationService,
    private val historyService: SearchHistoryService,
    private val favoriteHotelService: FavoriteHotelService,
    private val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    private val args: DestinationArgs,
    private val router: Router,
    val navigator: Navigator<SearchDestination>
) : ViewModel() {

    /**
     * Starts as defaults and is replaced by the cached value; both selection handlers derive new
     * preferences from it with `with`, while navigate saves the derived copy without reassigning
     * this field.
     */
    private var preferences = SearchPreferences()

    private val _state = MutableStateFlow(DestinationState())
    val state = _state.asStateFlow()

    init {
        tagManager.createAndTrack(DestinationScreenEvent)
        // The value the service returns is mapped into the preferences field, so later selections
        // build on cached criteria rather than on defaults.
        getCachedSearchPreferences()
        launch {
            // Running the search with empty text fills the initial lists through the same path as
            // typing, so the screen opens with whatever the service returns for no query.
            onTextTyped("")
            getFavoriteHotel()
        }
    }

    private fun getCachedSearchPreferences() {
        destinationService.getSearchPreferences().map { preferences = it }
    }

    fun onUIEvent(event: DestinationUIEvent) {

        when (event) {

            DestinationUIEvent.Back ->
                navigateToPreviousScreen()

            is DestinationUIEvent.OnTextChanged ->
                onTextTyped(event.text)

            // Does nothing while no favorite hotel has been loaded, since the state field stays
            // null until getFavoriteHotel finds one.
            DestinationUIEvent.FavoriteHotelClicked ->
                state.value.favoriteHotel?.let {
                    onDestinationClicked(it)
                }

            is DestinationUIEvent.NearMyClicked ->
                onLocationUpdate(event.location)

            is DestinationUIEvent.DestinationClicked ->
                onDestinationClicked(event.destinationSearch)
        }
    }

    private fun onDestinationClicked(destination: DestinationSearch) {

        launch {

            trackEvent(destination.name)
            analyticsManager.trackSearch(destination.name)

            val newPreferences = preferences
                .with(destination)

            // Any type other than HOTEL counts as a place, so only a hotel skips the results page
            // and goes to its room display in navigate.
            val isPlace = destination.type != DestinationType.HOTEL

            navigate(newPreferences, openSearchResults = isPlace)
        }
    }

    private fun onLocationUpdate(location: DestinationLocationUIModel) {

        launch {

            val coordinate = Coordinate(
                latitude = location.latitude,
                longitude = location.longitude
            )

            val newPreferences =
                preferences.with(coordinate)

            navigate(newPreferences)
        }
    }

    private fun onTextTyped(text: String) {

        launch {

            // Both loading flags are raised before the request; each response type below clears
            // only its own flag.
            _state.update {
                it.copy(
                    isSearching = text.shouldApplySearchCriteria(),
                    loadingHistory = true,
                    loadingDestinations = true,
                    textDestination = text
                )
            }

            // A history response clears loadingHistory and isSearching but leaves
            // loadingDestinations set; a results response is handed to showSearchResults, which
            // clears loadingDestinations and sets isSearching.
            destinationService.getDestinations(text).map { response ->

                if (response is DestinationService.Response.SearchHistory)
                    _state.update {
                        it.copy(
                            historyDestinations = response.destinations,
                            isSearching = false,
                            loadingHistory = false
                        )
                    }

                if (response is DestinationService.Response.SearchResults)
                    showSearchResults(response.destinations)
            }
        }
    }

    private fun showSearchResults(destinations: List<DestinationSearch>) {
        // Destinations of any other type appear in neither list; for example PLACE, HOTEL, PLACE
        // yields two places and one hotel.
        val places = destinations.filter { it.type == DestinationType.PLACE }
        val hotels = destinations.filter { it.type == DestinationType.HOTEL }

        _state.update {
            it.copy(
                resultDestinations = ResultDestinations(
                    hotels = hotels,
                    places = places
                ),
                isSearching = true,
                loadingDestinations = false
            )
        }
    }

    private fun getFavoriteHotel() {
        launch {
            // A null favorite leaves the state untouched, so the favorite entry simply stays
            // absent.
            favoriteHotelService.getFavoriteHotelDestination().map { destination ->
                destination?.let {
                    _state.update { it.copy(favoriteHotel = destination) }
                }
            }
        }
    }

    private suspend fun navigate(
        preferences: SearchPreferences,
        openSearchResults: Boolean = true
    ) {
        // Saved before any route is chosen, so every branch below runs with the new preferences
        // already stored.
        destinationService.saveSearchPreferences(preferences)

        when {
            // shouldGoBack is checked first, but both flags lead to the same calendar destination
            // marked as coming from here, and neither saves history.
            args.shouldGoBack ->
                navigator.navigate(SearchDestination.Calendar(CalendarArgs(fromDestination = true)))

            args.shouldGoToSearchBar ->
                navigator.navigate(SearchDestination.Calendar(CalendarArgs(fromDestination = true)))

            // For a hotel with no destination set, nothing further happens: no history is saved
            // and no navigation occurs.
            !openSearchResults ->
                preferences.destination?.let { destination ->
                    historyService.saveHistory(
                        DestinationHistorySearch(
                            destination,
                            preferences
                        )
                    )
                    router.navigateToRoomDisplay(
                        hotelCode = destination.code,
                        searchType = preferences.specialRate
                    )
                    router.closeAffinity()
                }

            else -> {
                // Unlike the hotel branch, the results page opens even without a destination, as
                // after a location selection; only the history entry is skipped.
                preferences.destination?.let { destination ->
                    historyService.saveHistory(DestinationHistorySearch(destination, preferences))
                }
                router.navigateToResultsPage()
                router.closeAffinity()
            }
        }
    }

    private fun navigateToPreviousScreen() {
        // The same flag that sends selections to the calendar makes Back return within the
        // navigator to the expanded search instead of leaving through the router.
        if (args.shouldGoBack)
            navigator.backTo(SearchDestination.Expanded)
        else
            router.goToBack()
    }

    private fun trackEvent(text: String) {
        // The destination name is the tracked text, the same value passed to trackSearch.
        tagManager.createAndTrack(AutocompleteSearchEvent, AutocompleteSearchEvent.Data(text))
    }
}
