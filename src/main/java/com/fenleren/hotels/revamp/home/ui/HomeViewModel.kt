/*
 * Runs the hotel app's home screen: the UI sends each `HomeUIEvent` to `onUIEvent`, which either
 * navigates, tracks analytics or starts the loaders that fill `HomeState`. Starting the screen
 * resets the state and stores the connection flag. When connected, it launches four independent
 * loaders (user header, upcoming bookings, campaign, curated cities), and each one writes only its
 * own slice through `update`. Several slices are a `Pair` whose first value means "loading" and
 * whose second holds the loaded content or null. A separate `CreateKeyState` flow carries the
 * digital-key booking; the bookings loader fills it, and a loyalty-customer collector started in
 * `init` clears it.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.home.UserLocationEventData
import com.fenleren.hotels.common.analytics.home.activity.InternalCampaignEvent
import com.fenleren.hotels.common.analytics.home.view.HomeScreenEvent
import com.fenleren.hotels.common.analytics.home.view.OfflineScreenEvent
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.digitalkey.fab.ui.CreateKeyState
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.home.root.domain.Home
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.notification.AirshipWrapper
import com.fenleren.hotels.revamp.home.analytics.HomeCuratedCitiesEvent
import com.fenleren.hotels.revamp.home.domain.CuratedCity
import com.fenleren.hotels.revamp.home.domain.HomeService
import com.fenleren.hotels.searchbar.router.SearchBarRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HomeViewModel(
    private val service: HomeService,
    private val mainRouter: MainRouter,
    private val router: Router,
    private val searchBarRouter: SearchBarRouter,
    private val tagManager: TagManager,
    private val deepLinkService: DeepLinkService,
    private val deepLinkRouter: DeepLinkRouter,
    private val airshipWrapper: AirshipWrapper
) : ViewModel() {

    /**
     * Seeded with the current Airship notification flags, so the bell shows correctly before the
     * first `OnStartScreen` or `OnResumeScreen` event arrives.
     */
    private val _state = MutableStateFlow(
        HomeState(
            hasUnreadNotifications = airshipWrapper.hasUnreadNotifications,
            areNotificationsEnabled = airshipWrapper.areSystemNotificationsEnabled
        )
    )
    val state: StateFlow<HomeState> = _state.asStateFlow()

    /**
     * Kept apart from `HomeState`, so resetting the home state on start does not clear the key;
     * only `fetchLoyaltyCustomer` resets it.
     */
    private val _keyState = MutableStateFlow(CreateKeyState())
    val keyState: StateFlow<CreateKeyState> = _keyState.asStateFlow()

    init {
        // The collector runs for as long as the launched coroutine lives, so a customer change is
        // seen at any time, not only on start.
        fetchLoyaltyCustomer()
    }

    fun onUIEvent(event: HomeUIEvent) {
        when (event) {
            is HomeUIEvent.Notifications -> openNotifications()
            is HomeUIEvent.SearchBar -> {
                // `headerLogged.second` is null until `getUserInformation` succeeds, so in that
                // case the saved preference and the navigation both carry a null branch code.
                val travelAgent = state.value.headerLogged.second?.travelAgent
                val branchIata = travelAgent?.branch?.iata
                service.saveIataSearchPreferences(branchIata)
                searchBarRouter.navigateToDestination(
                    searchPreferences = SearchPreferences(travelAgentCode = branchIata), shouldGoToSearchBar = true
                )
            }
            is HomeUIEvent.Back -> mainRouter.goToBack()
            is HomeUIEvent.OnCampaignClicked -> openCampaign(event.home)
            is HomeUIEvent.OnConnectionStateChanged -> {
                // Only a loss of connection is applied here; getting the connection back changes
                // nothing until `OnRetryClicked` or `OnStartScreen` reports it and reloads.
                if (!event.connected) _state.update {
                    it.copy(
                        hasConnection = false,
                    )
                }
            }
            is HomeUIEvent.OnRetryClicked -> onRetryClicked(event.connected)
            is HomeUIEvent.OnBookingClicked -> onBookingClicked(bookingId = event.bookingId)
            HomeUIEvent.OnSeeAllClicked -> navigateToUpcomingBookings()
            is HomeUIEvent.OnCuratedCityClicked -> openCuratedCity(event.curatedCity)
            is HomeUIEvent.OnStartScreen -> onStartScreen(event.connected)
            HomeUIEvent.OnResumeScreen -> onResumeScreen()
        }
    }

    private fun openCampaign(home: Home) {
        launch {
            // The campaign is tracked before any navigation, so the click is recorded whichever
            // target opens.
            tagManager.createAndTrack(InternalCampaignEvent, InternalCampaignEvent.Data(home.campaign))
            // A full offer takes priority, and `return@launch` skips the hero link even when one
            // is also present.
            home.fullOffer?.let {
                it.open(router, AvailabilityOrigin.DATES_OFFERS_SLIDER)
                return@launch
            }
            home.heroLink?.let { link ->
                if (link.openInWebView) router.navigateToCommonWebViewActivity(link.link)
                else {
                    // The relative link is completed into a full URL; when `buildDeepLink` yields
                    // null, that same URL opens in the external browser.
                    deepLinkService.buildDeepLink(completeUrl(path = link.link))?.open(deepLinkRouter)
                        ?: router.navigateToBrowser(completeUrl(path = link.link))
                }
            }
        }
    }

    private fun fetchUpcomingBookings() {
        launch {
            // A failed request is ignored, so `upcomingBookings` keeps its value, which is null
            // after a reset.
            service.getFuturesBookings(
                BookingType.PERSONAL, ProgramType.B2C, true, 2
            ).fold({}, { bookings ->
                _state.update {
                    // An empty list is stored as null, so the UI gets null both for "no bookings"
                    // and for "not loaded yet".
                    it.copy(upcomingBookings = bookings.takeIfNotEmpty()?.toUIModel())
                }
                // Picks the first booking with a digital key, and none at all while the
                // `ENABLE_DIGITAL_KEY` flag is off.
                val booking = bookings.find { it.digitalKeyAvailable && FeatureFlags.ENABLE_DIGITAL_KEY }
                if (booking != null) {
                    _keyState.update {
                        // The header is read at this moment. Because `getUserInformation` runs in
                        // its own coroutine, `rrUser` is null if the header has not been stored
                        // yet.
                        val headerUIModel = _state.value.headerLogged.second
                        it.copy(
                            bookingId = booking.bookingId,
                            hotelCode = booking.hotelCode,
                            rrUser = headerUIModel?.rrNumber
                        )
                    }
                }
            })
        }
    }

    private fun getUserInformation() {
        launch {
            // Both branches set the first value to false; this loader never marks the header as
            // loading.
            service.getCustomerTravelAgent().fold(
                {
                    _state.update {
                        it.copy(
                            headerLogged = Pair(
                                first = false,
                                second = null
                            )
                        )
                    }
                },
                { (customer, travelAgent) ->
                    _state.update {
                        it.copy(
                            headerLogged = Pair(
                                first = false,
                                second = HeaderLoggedUIModel(
                                    loyaltyCustomer = customer, travelAgent = travelAgent
                                )
                            )
                        )
                    }
                }
            )
        }
    }

    private fun fetchLoyaltyCustomer() {
        launch {
            // The key state is cleared on logout (null customer) or when the rewards number
            // differs from the header's `rrNumber`. With no header stored, a customer whose
            // rewards number is non-null also clears it.
            service.getLoyaltyCustomerFlow().collect { customer ->
                if (customer == null ||
                    customer.rewardsNumber != _state.value.headerLogged.second?.rrNumber
                ) {
                    _keyState.value = CreateKeyState()
                }
            }
        }
    }

    private fun fetchHomeCampaign() {
        launch {
            // The campaign is marked as loading with no content before the request, so stale
            // content is never shown during a reload.
            _state.update {
                it.copy(
                    campaign = Pair(
                        first = true,
                        second = null
                    )
                )
            }
            service.getHome().fold(
                {
                    _state.update {
                        it.copy(
                            campaign = Pair(
                                first = false,
                                second = null
                            )
                        )
                    }
                },
                { home ->
                    _state.update {
                        it.copy(
                            campaign = Pair(first = false, second = CampaignUIModel(home))
                        )
                    }
                }
            )
        }
    }

    private fun fetchCuratedCities() {
        launch {
            _state.update {
                it.copy(
                    curatedCities = Pair(true, null)
                )
            }
            // On failure the list becomes null with loading off, which the UI can tell apart from
            // the loading state (true, null).
            service.getCuratedCities().fold(
                { _state.update { it.copy(curatedCities = Pair(false, null)) } },
                { cities ->
                    _state.update { it.copy(curatedCities = Pair(false, cities)) }
                }
            )
        }
    }

    private fun openCuratedCity(curatedCity: CuratedCity) {
        launch {
            // `indexOfFirst` gives -1 when the city is not in the list; 0 is used only when the
            // list itself is null. For example, a null list reports position 0, and a missing city
            // reports -1.
            val index = state.value.curatedCities.second?.indexOfFirst {
                it.cityCode == curatedCity.cityCode
            } ?: 0
            tagManager.createAndTrack(
                HomeCuratedCitiesEvent,
                HomeCuratedCitiesEvent.Data(cityCode = curatedCity.cityCode, position = index)
            )
            // The results page opens only after the destination preference has been saved; a
            // failed save leaves the user on the home screen.
            service.saveDestinationSearchPreferences(curatedCity).fold({}, {
                router.navigateToResultsPage()
            })
        }
    }

    private fun onRetryClicked(connected: Boolean) {
        // The retry result is stored either way, but data is reloaded only when the device is
        // connected.
        _state.update {
            it.copy(
                hasConnection = connected,
            )
        }
        if (connected) loadHome()
    }

    private fun onBookingClicked(bookingId: String) {
        launch {
            // The guest name comes from the already loaded UI model; an id with no match does
            // nothing.
            state.value.upcomingBookings?.firstOrNull { it.bookingId == bookingId }?.let {
                mainRouter.navigateToBookingsSummary(
                    BookingRequest(
                        firstName = it.guest.firstName,
                        lastName = it.guest.lastName,
                        bookingId = bookingId
                    )
                )
            }
        }
    }

    private fun navigateToUpcomingBookings() {
        launch {
            // Only the second component is used: the user counts as logged in when a customer is
            // present.
            val (_, customer) = service.getLoyaltyCustomer()
            mainRouter.navigateToBookingsRoot(isLogged = customer != null)
        }
    }

    /**
     * A missing city or country is sent as an empty string; a failed lookup adds no location data.
     */
    private suspend fun getLocationForAnalytics() {
        service.getGeoConfig().fold(
            { },
            { geo ->
                val city = geo.location?.city ?: ""
                val country = geo.location?.country ?: ""
                tagManager.addEventData(UserLocationEventData(city = city, country = country))
            }
        )
    }

    private suspend fun addUserInfoAnalyticsAndContinue() {
        // User info is added before the screen event is tracked so that the event carries it; a
        // failed lookup still tracks the event.
        service.getUserInformationEventData().fold(
            { },
            { userInfo -> tagManager.addEventData(userInfo) }
        )
        tagManager.createAndTrack(HomeScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENHOMEPAGE.title)
    }

    /**
     * The four loaders run in separate coroutines with no order between them, so their state
     * updates can arrive in any order.
     */
    private fun loadHome() {
        getUserInformation()
        fetchUpcomingBookings()
        fetchHomeCampaign()
        fetchCuratedCities()
    }

    private fun onStartScreen(connected: Boolean) {
        if (connected) {
            // The analytics coroutines run alongside the loaders and do not block them.
            launch { getLocationForAnalytics() }
            launch { addUserInfoAnalyticsAndContinue() }
        } else tagManager.createAndTrack(OfflineScreenEvent)
        // Resetting first drops the previous session's data; `hasConnection` is then set on the
        // fresh state, before any loader writes to it.
        resetViewState()
        _state.update { it.copy(hasConnection = connected) }
        if (connected) loadHome()
    }

    private fun onResumeScreen() {
        // Refreshes the flags on resume, for example after the user comes back from the system
        // notification settings.
        _state.update {
            it.copy(
                hasUnreadNotifications = airshipWrapper.hasUnreadNotifications,
                areNotificationsEnabled = airshipWrapper.areSystemNotificationsEnabled
            )
        }
    }

    private fun resetViewState() {
        _state.value = HomeState(
            hasUnreadNotifications = airshipWrapper.hasUnreadNotifications,
            areNotificationsEnabled = airshipWrapper.areSystemNotificationsEnabled
        )
    }

    private fun openNotifications() {
        // When system notifications are off, the app's notification settings open instead of the
        // inbox.
        if (state.value.areNotificationsEnabled) {
            mainRouter.navigateToNotifications()
        } else {
            router.navigateToAppNotificationsSettings()
        }
    }
}
