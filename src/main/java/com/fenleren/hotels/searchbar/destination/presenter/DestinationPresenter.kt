/*
 * Drives a destination-picking screen. Each piece of typed text goes to destinationService, and
 * its reply is shown on the view either as history or as results. Picking a destination, or
 * getting a device location, merges that choice into the search preferences and hands them to
 * navigate. navigate saves them and picks exactly one exit route from the args flags. Separately,
 * the favorite hotel is fetched once when the presenter is built and exposed as a StateFlow.
 * Because view is nullable, any update made while no view is attached is silently dropped.
 */
package com.fenleren.hotels.searchbar.destination.presenter

import android.content.IntentSender
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.api.ResolvableApiException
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
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.destinations.domain.DestinationService
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelService
import com.fenleren.hotels.searchbar.destination.view.DestinationArgs
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import com.fenleren.hotels.searchbar.router.SearchBarRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.funktionale.either.Either

class DestinationPresenter(
    override var view: DestinationView?,
    private val destinationService: DestinationService,
    private val searchPreferences: SearchPreferences,
    private val args: DestinationArgs,
    private val router: Router,
    private val searchBarRouter: SearchBarRouter,
    private val analyticsManager: AnalyticsManager,
    private val tagManager: TagManager,
    private val historyService: SearchHistoryService,
    private val favoriteHotelService: FavoriteHotelService,
) : ViewModel(), ViewPresenter<DestinationView> {

    /**
     * Stays null until the favorite lookup returns Right with a non-null value; only
     * loadFavoriteHotel writes it.
     */
    private val _favoriteHotel = MutableStateFlow<DestinationSearch?>(null)
    val favoriteHotel: StateFlow<DestinationSearch?> = _favoriteHotel.asStateFlow()

    /**
     * Runs at construction, so favoriteHotel can be collected before start is ever called.
     */
    init {
        launch {
            loadFavoriteHotel()
        }
    }

    override fun onDestroy() {
        super<ViewPresenter>.onDestroy()
    }

    override fun start() {
        // An empty query hides the remove-text button and asks the service for its empty-text
        // reply, so the list is filled before any typing.
        onTextTyped("")
        tagManager.createAndTrack(DestinationScreenEvent)
    }

    fun onTextTyped(text: String) {
        launch {
            changeRemoveTextButtonVisibility(text = text)
            // Each call starts its own coroutine and only the second element of the returned pair
            // is used.
            val (_, response) = destinationService.getDestinations(request = text)

            when (response) {
                is DestinationService.Response.SearchHistory -> {
                    view?.showHistory(destinations = response.destinations)
                }

                is DestinationService.Response.SearchResults -> {
                    view?.showResults(destinations = response.destinations)
                }
                // A failed lookup (Left) shows nothing new.
                null -> Unit
            }
        }
    }

    private fun changeRemoveTextButtonVisibility(text: String) {
        view?.toggleRemoveTextButtonVisibility(
            isVisible = text.isNotEmpty())
    }

    private fun trackEvent(text: String) {
        tagManager.createAndTrack(
            AutocompleteSearchEvent,
            AutocompleteSearchEvent.Data(text)
        )
    }

    /**
     * A HOTEL destination leads to the room display; every other type leads to the results page,
     * unless the args flags route elsewhere first.
     */
    fun onDestinationClicked(destination: DestinationSearch) {
        launch {
            trackEvent(text = destination.name)
            analyticsManager.trackSearch(search = destination.name)

            // The local name shadows the field, so the qualified this is needed to read the stored
            // preferences.
            val searchPreferences = this@DestinationPresenter
                .searchPreferences.with(destination)

            navigate(
                searchPreferences = searchPreferences,
                openSearchResults = destination.type != DestinationType.HOTEL)
        }
    }

    fun onButtonBackClicked() {
        // shouldBackToHome true goes to the home screen; false only closes this screen.
        with (args) {
            if (shouldBackToHome) {
                router.navigateToHome()
            } else {
                router.close()
            }
        }
    }

    fun onPermissionDenied() {
        router.navigateToSettings()
    }

    fun onLocationUpdated(latitude: Double, longitude: Double) {
        launch {
            // The Coordinate arguments are passed in longitude, latitude order, the reverse of
            // this method's parameters.
            val searchPreferences = this@DestinationPresenter
                .searchPreferences.with(
                    Coordinate(longitude, latitude))

            // With openSearchResults left at its default of true, a location always leads to the
            // results page unless a flag routes elsewhere.
            navigate(searchPreferences = searchPreferences)
        }
    }

    /**
     * Preferences are saved before any routing, and the checks run in a fixed priority. For
     * example, if shouldGoBack is true and a hotel was picked, the screen goes back and no history
     * is written.
     */
    private suspend fun navigate(
        searchPreferences: SearchPreferences,
        openSearchResults: Boolean = true,
    ) {
        destinationService.saveSearchPreferences(searchPreferences)

        if (args.shouldGoBack) {
            searchBarRouter.goBackWithSearchPreferences(
                searchPreferences = searchPreferences)
        } else if (args.shouldGoToSearchBar) {
            searchBarRouter.goToSearchBar(
                searchPreferences = searchPreferences)
        } else if (!openSearchResults) {
            with (searchPreferences) {
                // If destination is null in the hotel branch, no history is saved and no
                // navigation happens, so the screen stays open.
                destination?.let {
                    historyService.saveHistory(
                        DestinationHistorySearch(it, this))
                    router.run {
                        navigateToRoomDisplay(
                            hotelCode = it.code,
                            searchType = specialRate)
                        closeAffinity()
                    }
                }
            }
        } else {
            // Unlike the hotel branch, a null destination here skips only the history entry;
            // navigation still happens.
            searchPreferences.destination?.let {
                historyService.saveHistory(
                    DestinationHistorySearch(it, searchPreferences))
            }
            router.run {
                navigateToResultsPage()
                closeAffinity()
            }
        }
    }

    @Throws(IntentSender.SendIntentException::class)
    fun onLocationSettingsFail(e: ResolvableApiException, request: Int) {
        // The request code is forwarded so the resolution's result can be matched to this request
        // later.
        router.startResolutionForResult(e, request)
    }

    private fun loadFavoriteHotel() {
        launch {
            val result = favoriteHotelService.getFavoriteHotelDestination()
            // A Left, or a Right holding null, leaves the flow at its current value.
            if (result is Either.Right) {
                result.r?.let { _favoriteHotel.emit(it) }
            }
        }
    }
}
