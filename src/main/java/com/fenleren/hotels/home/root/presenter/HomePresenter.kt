/*
 * Drives the home screen as a ViewModel: the view sends each user or lifecycle event as a
 * HomeAction to onAction, which starts loading work or asks one of the routers to navigate. On
 * view ready, a chain of coroutines loads preferences, customer, campaign, bookings and analytics
 * data, and the offline flag decides which of them run. Results reach the screen in two ways:
 * direct HomeView callbacks, and the travelAgent, bottomButtonsState and createKeyState flows that
 * the UI observes. Most load failures go through render, which picks the error UI from the HTTP
 * status.
 */
package com.fenleren.hotels.home.root.presenter

import android.location.Location
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.airship.RhgHomePoints
import com.fenleren.hotels.airship.RhgHomeRewardsAlert
import com.fenleren.hotels.airship.RhgNumberOfNights
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.home.UserLocationEventData
import com.fenleren.hotels.common.analytics.home.activity.InternalCampaignEvent
import com.fenleren.hotels.common.analytics.home.view.HomeScreenEvent
import com.fenleren.hotels.common.analytics.home.view.OfflineScreenEvent
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.TravelAgent
import com.fenleren.hotels.common.extensions.daysLeft
import com.fenleren.hotels.common.extensions.initCap
import com.fenleren.hotels.common.extensions.isHttpCodeInternalServerError
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.isInternalProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.crowd.domain.CrowdService
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.digitalkey.fab.ui.CreateKeyState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.functional.onSuccess
import com.fenleren.hotels.home.root.domain.Home
import com.fenleren.hotels.home.root.domain.HomeService
import com.fenleren.hotels.home.root.presenter.viewmodel.LoyaltyCustomerViewModel
import com.fenleren.hotels.home.root.view.HomeAction
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.home.root.view.HomeBottomButtonsState
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.searchbar.router.SearchBarRouter
import com.fenleren.hotels.splash.domain.SplashService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either
import org.funktionale.option.getOrElse

/**
 * The view is nullable and var, so every call on it uses ?. and becomes a no-op while no view is
 * attached.
 */
class HomePresenter(
    override var view: HomeView?,
    private val myBookingsServiceNew: MyBookingsService,
    private val router: Router,
    private val mainRouter: MainRouter,
    private val searchBarRouter: SearchBarRouter,
    private val deepLinkRouter: DeepLinkRouter,
    private val tagManager: TagManager,
    internal val splashService: SplashService,
    private val deepLinkService: DeepLinkService,
    internal val homeService: HomeService,
    private val crowdService: CrowdService
) : ViewModel(), ViewPresenter<HomeView?> {

    /**
     * Stays null until getCustomer gets a travel agent back from homeService.
     */
    private val _travelAgent = MutableStateFlow<TravelAgent?>(null)
    val travelAgent = _travelAgent.asStateFlow()

    /**
     * Internal rather than private, so other code in the module can also write the bottom-button
     * state.
     */
    internal val _bottomButtonsState = MutableStateFlow(HomeBottomButtonsState())
    val bottomButtonsState = _bottomButtonsState.asStateFlow()

    val loyaltyCustomer = homeService.getLoyaltyCustomerFlow()

    private val _createKeyState = MutableStateFlow(CreateKeyState())
    val createKeyState: StateFlow<CreateKeyState> = _createKeyState.asStateFlow()

    /**
     * Only clears the crowd cache; home data is loaded later, from the OnViewReady action.
     */
    override fun start() {
        crowdService.cleanCrowdCache()
    }

    /**
     * Single entry point from the view. OnNonLoggedTabClicked and OnProfileTabClicked end up in
     * the same handler.
     */
    fun onAction(action: HomeAction) {
        when (action) {
            is HomeAction.OnViewReady -> viewReady(action.isOfflineMode, action.versionName)
            HomeAction.OnContactButtonClicked -> navigateToContact()
            is HomeAction.OnFutureButtonClicked -> navigateToUpcomingBookings(action.isOnlineMode)
            is HomeAction.OnLocationReceived -> navigateToNearMeHotels(action.location)
            HomeAction.OnUpdateAccepted -> navigateToStore()
            is HomeAction.OnCampaignClicked -> openCampaign(action.home)
            HomeAction.OnBackPressed -> goBack()
            is HomeAction.OnSearchButtonClicked -> navigateToSearch(action.travelAgent)
            HomeAction.OnProfileTabClicked -> openProfileTab()
            HomeAction.OnNonLoggedTabClicked -> navigateToBenefits()
            is HomeAction.OnCheckVersion -> checkVersion(action.versionName)
            HomeAction.OnClose -> close()
        }
    }

    /**
     * Runs the version check in its own coroutine, so callers such as viewReady go on without
     * waiting for it.
     */
    private fun checkVersion(versionName: String?) {
        launch {
            versionName.checkVersionUpdate(this@HomePresenter)
        }
    }

    /**
     * The geo config and global preferences are awaited inline, in order. The later steps run as
     * child coroutines in parallel, so their relative timing is not fixed.
     */
    private fun viewReady(isOfflineMode: Boolean, versionName: String?) {
        launch {
            RhgHomeRewardsAlert().track()
            // Awaited before addUserInfoAnalyticsAndContinue is launched, so the location data is
            // already on the tag manager when HomeScreenEvent is tracked.
            getLocationForAnalytics()
            checkVersion(versionName)
            homeService.getGlobalPreferences().onSuccess {
                view?.displayBackgroundImage(it.backgroundHomeImage)
            }
            // updateCachedLoyaltyCustomer suspends for as long as the loyalty flow emits, so it
            // must run in its own coroutine or the steps after it would never start.
            launch { updateCachedLoyaltyCustomer() }
            launch { getCustomer() }
            // Remote content is only requested when the device is online
            if (isOfflineMode) {
                view?.showOfflineBackground()
                tagManager.createAndTrack(OfflineScreenEvent)
            } else {
                launch { addUserInfoAnalyticsAndContinue() }
                launch { getHome() }
                launch { getMyBookings() }
                launch { sendAirshipEvent() }
            }
        }
    }

    /**
     * Does nothing when the customer account lookup fails, because getOrNull yields null.
     */
    internal suspend fun sendAirshipEvent() {
        homeService.getCustomerAccount().getOrNull()?.let {
            it.sendNumberOfNightsEvent()
            it.sendHomePointsEvent()
        }
    }

    /**
     * Missing city or country becomes an empty string. A failed lookup adds no location data at
     * all.
     */
    private suspend fun getLocationForAnalytics() {
        homeService.getGeoConfig()
            .onSuccess {
                val city = it.location?.city.orEmpty()
                val country = it.location?.country.orEmpty()
                val locationEventData = UserLocationEventData(city, country)
                tagManager.addEventData(locationEventData)
            }
    }

    /**
     * A null nights count is treated as zero. For example, a tier with minNights 30 and 12 nights
     * stayed sends 18. No event is sent when there is no next tier.
     */
    private suspend fun CustomerAccount.sendNumberOfNightsEvent() {
        val yourNights = nights ?: 0
        homeService.getNextTierRequirements(this)?.let { tierRequirement ->
            val nightsNeeded = tierRequirement.minNights - yourNights

            RhgNumberOfNights(
                firstName.initCap(),
                tierRequirement.name,
                nightsNeeded
            ).track()
        }
    }

    /**
     * Sent only when the account has a points value.
     */
    private fun CustomerAccount.sendHomePointsEvent() {
        points?.let { points ->
            RhgHomePoints(points, firstName.initCap()).track()
        }
    }

    /**
     * User info is added only on success, but the home screen is tracked in every case.
     */
    internal suspend fun addUserInfoAnalyticsAndContinue() {
        homeService.getUserInformationEventData().onSuccess {
            tagManager.addEventData(it)
        }
        tagManager.createAndTrack(HomeScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENHOMEPAGE.title)
    }

    /**
     * The first component is the error and the second the home content, and either may be null.
     * Any error switches to the offline background. The alert is skipped for HTTP not-found and
     * for HOME_SLIDER_NOT_FOUND, whether it is set on the error itself or on a DomainException in
     * its cause.
     */
    internal suspend fun getHome() {
        val (err, home) = homeService.getHome()
        home?.let { view?.displayCampaign(home) }
        err?.let {
            view?.showOfflineBackground()
            if (!err.isHttpCodeNotFound() && err.problem != InternalProblem.HOME_SLIDER_NOT_FOUND) {
                if ((err.cause as? DomainException)?.problem != InternalProblem.HOME_SLIDER_NOT_FOUND) {
                    render(err)
                }
            }
        }
    }

    /**
     * The retrieved value is a pair whose second part is the travel agent. The search button is
     * set up whether or not the lookup succeeded.
     */
    internal suspend fun getCustomer() {
        val (err, travelAgentRetrieved) = homeService.getCustomerAndTravelAgent()
        travelAgentRetrieved?.let {
            val (_, travelAgent) = it

            _travelAgent.emit(travelAgent)
        }
        view?.setupSearchButton()

        err?.let {
            // A missing user-preferences record counts as a normal state and shows no error.
            val validatedError = if (err.isInternalProblem(InternalProblem.USER_PREFERENCES_NOT_FOUND)) null else err
            validatedError?.let { render(it) }
        }
    }

    /**
     * The state is reset first, so a booking from an earlier load is not shown while this one
     * runs.
     */
    internal suspend fun getMyBookings() {
        _bottomButtonsState.update {
            it.copy(showUpcomingText = false, upcomingBooking = null)
        }
        val isLogged = getIsUserLogged()
        // Logged-out users get showUpcomingText true with no booking attached.
        if (!isLogged) {
            _bottomButtonsState.update {
                it.copy(showUpcomingText = true, upcomingBooking = null)
            }
            return
        }
        // Uses personal B2C bookings, fetched from the network, up to 999 of them.
        when (val result = myBookingsServiceNew.getFuturesBookings(
            type = BookingType.PERSONAL,
            programType = ProgramType.B2C,
            fetchFromNetwork = true,
            limit = 999
        )) {
            is Either.Left -> render(result.l)
            is Either.Right -> {
                val bookingsList = result.r
                // First booking whose check-in date has not passed yet
                val checkinCheckout = bookingsList.firstOrNull {
                    // A booking whose daysLeft is 0 still counts as upcoming.
                    it.checkInDate.daysLeft() >= 0
                }

                _bottomButtonsState.update {
                    it.copy(
                        showUpcomingText = checkinCheckout != null,
                        upcomingBooking = checkinCheckout
                    )
                }

                // The check-in status is only requested for the booking shown on the button.
                checkinCheckout?.let {
                    getCheckInOnlineStatus(it.bookingId)
                }

                // Uses the first booking with a digital key, which need not be the booking shown
                // on the button. The key's booking and hotel are cleared when no booking matches.
                bookingsList.firstOrNull { it.digitalKeyAvailable && FeatureFlags.ENABLE_DIGITAL_KEY }?.let {
                    // Only bookingId and hotelCode change; the other CreateKeyState fields keep
                    // their values.
                    _createKeyState.update { createKeyState ->
                        createKeyState.copy(
                            bookingId = it.bookingId,
                            hotelCode = it.hotelCode
                        )
                    }
                } ?: _createKeyState.update { createKeyState ->
                    val cleared = CreateKeyState()
                    // Takes the defaults from a fresh CreateKeyState, so a cleared state matches
                    // the initial one.
                    createKeyState.copy(bookingId = cleared.bookingId, hotelCode = cleared.hotelCode)
                }
            }
        }
    }

    /**
     * Failures are ignored. On success the state is handed to CheckInStatusHandler, which gets
     * this presenter.
     */
    private suspend fun getCheckInOnlineStatus(bookingId: String) {
        homeService.getCheckInCheckOutState(bookingId).fold({ }, CheckInStatusHandler(this))
    }

    /**
     * collectLatest drops a pending display when a newer customer arrives. A null customer is
     * passed to the view as null.
     */
    internal suspend fun updateCachedLoyaltyCustomer() = loyaltyCustomer.collectLatest { customer ->
        view?.displayCustomer(customer?.let {
            LoyaltyCustomerViewModel(
                it
            )
        })
    }

    /**
     * Logged in means the loyalty customer lookup returned Right.
     */
    private suspend fun getIsUserLogged() = homeService.getLoyaltyCustomer().isRight()

    /**
     * The loading dialog is hidden before the result is checked, so it closes on both success and
     * error.
     */
    internal suspend fun getHotelNearMe(coordinate: Coordinate) {
        val (err, hotelList) = homeService.getLocalizationHotels(coordinate)
        view?.hideLoadingDialog()
        // An empty Option gives null and no navigation. An empty list has size 0 and opens the
        // results page.
        hotelList?.getOrElse { null }?.let { nearby ->
            // A single hotel nearby opens its page directly
            if (nearby.size == 1) {
                router.navigateToRoomDisplay(nearby[0].code, true)
            } else router.navigateToResultsPage()
        }
        err?.let { render(it) }
    }

    /**
     * Runs the extension in a coroutine with this presenter as its argument.
     */
    private fun navigateToNearMeHotels(lastLocation: Location) {
        launch {
            lastLocation.navigateToNearMeHotels(this@HomePresenter)
        }
    }

    /**
     * Without a travel agent or branch, the IATA code is null and the search opens with no agent
     * code.
     */
    private fun navigateToSearch(travelAgent: TravelAgent?) {
        val travelAgentIata = travelAgent?.branch?.iata
        searchBarRouter.navigateToDestination(SearchPreferences(travelAgentCode = travelAgentIata), true)
    }

    /**
     * Navigation goes through the main router, not the general one.
     */
    private fun goBack() = mainRouter.goToBack()

    /**
     * The profile root is chosen by login state, which is read first.
     */
    private fun openProfileTab() {
        launch {
            val isLogged = getIsUserLogged()
            mainRouter.navigateToProfileRoot(isLogged)
        }
    }

    /**
     * The benefits tab reuses the profile flow, so the login check decides where it lands.
     */
    private fun navigateToBenefits() = openProfileTab()

    /**
     * The campaign click is always tracked. After that the order is: full offer, then a web-view
     * hero link, then a deep link, then the browser. Each return@launch stops the later options,
     * and with neither an offer nor a hero link only the tracking happens.
     */
    private fun openCampaign(home: Home) {
        launch {
            tagManager.createAndTrack(InternalCampaignEvent, InternalCampaignEvent.Data(home.campaign))
            // Copies the router into a local so the lambdas below use this presenter's router
            // explicitly.
            val router = this@HomePresenter.router
            home.fullOffer?.also { offer ->
                offer.open(router, AvailabilityOrigin.DATES_OFFERS_SLIDER)
                return@launch
            }
            home.heroLink?.also { heroLink ->
                if (heroLink.openInWebView) {
                    // A link marked for the web view opens there and never goes through deep-link
                    // resolution.
                    router.navigateToCommonWebViewActivity(heroLink.link)
                    return@launch
                }
                // Links without an in-app destination fall back to the browser
                deepLinkService
                    .buildDeepLink(completeUrl(path = heroLink.link))?.let {
                        // A link that resolves to a deep link opens in the app through the
                        // deep-link router.
                        it.open(deepLinkRouter)
                    } ?: router.navigateToBrowser(completeUrl(path = heroLink.link))
            }
        }
    }

    private fun navigateToContact() = router.navigateToContact()

    /**
     * Every branch passes the login state from getIsUserLogged; isOnlineMode only decides which
     * branch is taken.
     */
    private fun navigateToUpcomingBookings(isOnlineMode: Boolean) {
        launch {
            val isLogged = getIsUserLogged()
            when {
                !isOnlineMode -> mainRouter.navigateToBookingsRoot(isLogged = isLogged)
                !isLogged -> mainRouter.navigateToBookingsRoot(isLogged = false)
                else -> mainRouter.navigateToBookingsRoot(isLogged = true)
            }
        }
    }

    /**
     * Opens the store, reached from the OnUpdateAccepted action.
     */
    private fun navigateToStore() = router.navigateToStore()

    /**
     * Handles the OnClose action through the general router.
     */
    private fun close() = router.close()

    /**
     * HTTP 500 errors get the internal server error screen. Every other DomainException gets the
     * service alert, which receives the exception itself.
     */
    private fun render(e: DomainException) =
        if (e.isHttpCodeInternalServerError()) view?.showInternalServerError()
        else view?.showServiceAlertError(e)
}
