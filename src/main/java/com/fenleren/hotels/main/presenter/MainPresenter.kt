/*
 * Drives the main screen's bottom navigation: it builds the tab list from the remote more-menu (or
 * a fixed default), pushes it to a weakly held view, and turns tab taps into router navigation.
 * viewReady must run first. It starts observing the menu through the view's lifecycle, then
 * collects tier changes, which re-push the cached menuList. Once the menu loads or fails,
 * displayView opens a booking handed to the presenter (the detail first, then the token) or else
 * shows the home option. menuAccountTitleState joins the login state with the Profile entry's
 * name.
 */
package com.fenleren.hotels.main.presenter

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.bookings.mybookings.interactor.GetMyBookingsService
import com.fenleren.hotels.common.weak
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.enums.BookingCondition
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.MenuItem.Bookings
import com.fenleren.hotels.main.MenuItem.Home
import com.fenleren.hotels.main.MenuItem.MenuPosition
import com.fenleren.hotels.main.MenuItem.More
import com.fenleren.hotels.main.MenuItem.Offers
import com.fenleren.hotels.main.MenuItem.Profile
import com.fenleren.hotels.main.domain.MainScreenService
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.domain.MoreMenuType
import com.fenleren.hotels.notification.AirshipWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class MainPresenter(
    view: MainView,
    private val router: MainRouter,
    private val mainService: MainScreenService,
    private val bookingsService: GetMyBookingsService,
    private val booking: BookingDetail?,
    private val bookingToken: String?,
    private val airshipWrapper: AirshipWrapper
) : ViewModel() {

    /**
     * Held weakly, so every view call goes through ?. and silently does nothing once the view is
     * gone.
     */
    private val view by weak(view)
    /**
     * Last built menu; it stays empty until the first menu arrives, so tier updates before then
     * push nothing.
     */
    private var menuList = emptyList<MenuItem>()

    private val loggedAccountTitle = MutableStateFlow<String?>(null)

    val tierTypeState: StateFlow<String?> =
        mainService.tierTypeFlow
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * isLogged is true whenever the preferences flow emits a non-null value, and the title comes
     * from loggedAccountTitle. Lazily starts upstream on the first collector, and until then the
     * default model is exposed.
     */
    val menuAccountTitleState: StateFlow<MenuAccountTitleModel> =
        combine(
            mainService.getUserPreferencesFlow()
                .map { MenuAccountTitleModel(isLogged = it != null) },
            loggedAccountTitle
        ) { loggedUser, title ->
            loggedUser.copy(loggedTitle = title)
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            MenuAccountTitleModel()
        )

    /**
     * displayMenu only registers an observer, so collectTierUpdates starts right after it in the
     * same coroutine.
     */
    fun viewReady(shouldNavigateToMessageCenter: Boolean, tab: MenuPosition?) {
        launch {
            displayMenu(shouldNavigateToMessageCenter, tab)
            collectTierUpdates()
        }
    }

    private suspend fun displayMenu(shouldNavigateToMessageCenter: Boolean, tab: MenuPosition?) {
        view?.let {
            // The observation is bound to the view's lifecycle owner and nothing is observed if
            // the view is already gone. Every emission rebuilds the menu, and failures go to
            // onMenuError.
            mainService.getMoreMenu(::onMenuError).observe(it.lifecycleOwner) { menuList ->
                onMenuSuccess(menuList, shouldNavigateToMessageCenter, tab)
            }
        }
    }

    @VisibleForTesting
    internal fun onMenuSuccess(
        response: List<MoreMenu>?,
        shouldNavigateToMessageCenter: Boolean,
        tab: MenuPosition?
    ) {
        // Only the presence of a HOME entry picks the remote menu. A null response or one with
        // just OFFERS and MORE yields the five default tabs instead.
        val usdMenuList = if (response?.firstOrNull { it.type == MoreMenuType.HOME } == null) {
            createInternalDefaultMenu()
        } else {
            createMainMenu(response)
        }

        // Reads the title from the Profile entry; when the menu has no Profile entry the title is
        // null.
        loggedAccountTitle.update {
            usdMenuList.firstOrNull { it.menuPosition == MenuItem.MenuPosition.Profile }?.name
        }
        menuList = usdMenuList

        // With a preloaded home only updateMenu runs: there is no displayView, no message center
        // navigation and no tab opening.
        if (router.isPreloadedHome().not()) {
            view?.displayMenu(menuList)
            displayView()

            // The message center request wins over any requested tab.
            if (shouldNavigateToMessageCenter) {
                router.navigateToMoreRootOrLast(shouldNavigateToMessageCenter = true)
                view?.selectMoreMenuItem()
            } else {
                tab?.let {
                    view?.openTab(it)
                }
            }
        } else {
            view?.updateMenu(menuList)
        }
    }

    private fun collectTierUpdates() {
        launch {
            tierTypeState.collect {
                // Skips pushes until onMenuSuccess has filled the cache.
                if (menuList.isNotEmpty()) {
                    view?.updateMenu(menuList)
                }
            }
        }
    }

    /**
     * A not-found HTTP code gets its own error, and any other failure becomes a service alert.
     * displayView still runs so a pending booking is opened either way.
     */
    private fun onMenuError(exception: DomainException) {
        when {
            exception.isHttpCodeNotFound() -> view?.showMenuNotFoundError()
            else -> view?.showServiceAlertError(exception)
        }
        displayView()
    }

    private fun createInternalDefaultMenu(): List<MenuItem> {
        return listOf(Home(), Offers(), Bookings(), Profile(), More())
    }

    /**
     * Entries outside the down-menu types are filtered out, and other types map to null and are
     * dropped. distinct removes items that compare equal, and the result is ordered by position
     * id, not by response order.
     */
    private fun createMainMenu(menuList: List<MoreMenu>): List<MenuItem> {
        return menuList
            .filter { it.isDownMenuTypes }
            .mapNotNull {
                when (it.type) {
                    MoreMenuType.HOME -> Home(it.title, it.icon)
                    MoreMenuType.OFFERS -> Offers(it.title, it.icon)
                    MoreMenuType.BOOKINGS -> Bookings(it.title, it.icon)
                    MoreMenuType.PROFILE -> Profile(it.title, it.icon)
                    MoreMenuType.MORE -> More(it.title, it.icon)
                    else -> null
                }
            }
            .distinct()
            .sortedBy { it.menuPosition.id }
    }

    private fun displayView() {
        // A booking detail takes precedence and returns early, so bookingToken is ignored when
        // both are set. The Bookings tab is selected before the summary request, which
        // navigateToBookingSummary validates.
        booking?.let { bookingDetail ->
            onBookingsButtonClicked()
            navigateToBookingSummary(
                BookingRequest(
                    bookingDetail.customer.firstName,
                    bookingDetail.customer.lastName,
                    bookingDetail.bookingId
                )
            )
            return
        }

        bookingToken?.let {
            openBookingWithToken(it)
            return
        }

        view?.showHomeOption()
    }

    private fun openBookingWithToken(bookingToken: String) {
        launch {
            // The callback hands over the resolved request and its condition. Only ONGOING
            // navigates, while PAST and CANCELLED show their messages. An error taken from the
            // returned result is shown as a service alert.
            bookingsService.getBookingRequest(bookingToken) { bookingRequest, condition ->
                when (condition) {
                    BookingCondition.ONGOING -> navigateToBookingSummary(bookingRequest)
                    BookingCondition.PAST -> view?.showBookingPast()
                    BookingCondition.CANCELLED -> view?.showBookingCanceled()
                    else -> {
                        // just ignore
                    }
                }
            }.left().e.fold(
                { view?.showServiceAlertError(it) },
                { }
            )
        }
    }

    private fun onHomeButtonClicked() {
        router.navigateToHomeRootOrLast()
    }

    private fun onOffersButtonClicked() {
        router.navigateToOffersRootOrLast()
    }

    /**
     * Login is judged by whether getUserPreferences returns its right side. fromNavBar marks the
     * navigation as coming from the tab bar.
     */
    private fun onBookingsButtonClicked() {
        launch {
            router.navigateToBookingsRootOrLast(
                isLogged = mainService.getUserPreferences().isRight(),
                fromNavBar = true
            )
        }
    }

    private fun onProfileButtonClicked() {
        launch {
            router.navigateToProfileRootOrLast(isLogged = mainService.getUserPreferences().isRight())
        }
    }

    private fun onMoreButtonClicked() {
        router.navigateToMoreRootOrLast()
    }

    fun onProfileSignIn() {
        router.navigateToProfileRoot(isLogged = true)
    }

    fun onBookingsSignIn() {
        router.navigateToBookingsRoot(isLogged = true)
    }

    fun onCurrencyUpdated() {
        router.navigateToSettings()
    }

    fun onLanguageChanged() {
        // The router handles the language first, then the menu is observed again with no message
        // center and no tab, so titles come back in the new language.
        launch {
            router.onLanguageChanged()
            displayMenu(shouldNavigateToMessageCenter = false, tab = null)
        }
    }

    /**
     * menu is a position id. The tab change is reported only when MenuItem.get resolves it, and an
     * id matching no position navigates nowhere.
     */
    fun onNavigationItemSelectedListener(menu: Int) {
        launch {
            MenuItem.get(menu)?.let {
                mainService.onTabChanged(it)
            }
            when {
                menu == MenuPosition.Home.id -> onHomeButtonClicked()
                menu == MenuPosition.Offers.id -> onOffersButtonClicked()
                menu == MenuPosition.Bookings.id -> onBookingsButtonClicked()
                menu == MenuPosition.Profile.id -> onProfileButtonClicked()
                menu == MenuPosition.More.id -> onMoreButtonClicked()
            }
        }
    }

    fun refreshNotificationBadge() {
        val count = airshipWrapper.formattedUnreadNotificationsAmount
        // The count is a formatted string compared to the literal "0". Any other value, including
        // an empty string, shows the badge.
        if (count != "0") {
            view?.addNotificationBadgeToMenu(count)
        } else {
            view?.hideNotificationBadge()
        }
    }

    fun onHashResult(hash: String) {
        router.navigateToAdjustedBookingSummary(hash)
    }

    @VisibleForTesting
    internal fun navigateToBookingSummary(bookingRequest: BookingRequest) {
        // An invalid request falls back to the home option instead of navigating.
        if (bookingRequest.isValid) {
            router.navigateToBookingsSummary(bookingRequest)
        } else {
            view?.showHomeOption()
        }
    }
}
