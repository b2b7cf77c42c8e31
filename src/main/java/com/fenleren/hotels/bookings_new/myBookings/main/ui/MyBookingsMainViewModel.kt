/*
 * Drives the my-bookings screen by holding one MyBookingsMainState flow that the UI reads, and by
 * turning each MyBookingsMainUIEvent passed to onUIEvent into a state change, a navigation call or
 * a coroutine. Bookings are kept in three separate paging states: active, past and cancelled. Load
 * more, refresh and tab changes first update the selected category in state and then call
 * loadBookingsCategory, which reads that selection and passes a loader to getBookings, which
 * stores either the list or the error. Startup resets all three categories and then fetches the
 * loyalty customer, the no-reservations module and the active bookings, in that order. A second
 * flow, createKeyState, carries the booking that offers a digital key, while the calendar and
 * passbook observers do the device work.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutService
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryDestination
import com.fenleren.hotels.bookings_new.myBookings.analytics.DownloadInvoiceEvent
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsService
import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.bookings_new.ui.MyBookingsDestination
import com.fenleren.hotels.common.ClipboardHelper
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.activity.AddReservationToCalendarEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.setup
import com.fenleren.hotels.common.lifecycle.calendar.CalendarLifecycleObserver
import com.fenleren.hotels.common.lifecycle.passbook.PassbookLifecycleObserver
import com.fenleren.hotels.common.view.components.CalendarEventViewModel
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.digitalkey.fab.ui.CreateKeyState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.searchbar.root.MyBookingsArgs
import com.fenleren.hotels.searchbar.router.SearchBarRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either
import java.util.Calendar

/**
 * Screen logic for the bookings list. The navigator, routers and observers passed in are the only
 * ways it leaves the screen or touches the device, and every asynchronous step runs through the
 * launch extension.
 */
class MyBookingsMainViewModel(
    val navigator: Navigator<BookingsDestination>,
    internal val bookingsService: MyBookingsService,
    private val checkInCheckOutService: CheckInCheckOutService,
    private val mainRouter: MainRouter,
    internal val router: Router,
    private val searchBarRouter: SearchBarRouter,
    val calendarLifecycleObserver: CalendarLifecycleObserver,
    val passbookLifecycleObserver: PassbookLifecycleObserver,
    private val clipboardHelper: ClipboardHelper,
    private val tagManager: TagManager,
    private val labelManager: LabelManager
) : ViewModel() {
    /**
     * The single source of screen state. It is internal so code outside this class in the module
     * can update it. Every change goes through update, which rebuilds the state with copy instead
     * of mutating it.
     */
    internal val _state = MutableStateFlow(MyBookingsMainState())
    val state = _state.asStateFlow()
    /**
     * Stays at its default until a loaded list contains a booking with digitalKeyAvailable. It is
     * not reset when a later list has none.
     */
    private var _createKeyState = MutableStateFlow(CreateKeyState())
    val createKeyState = _createKeyState.asStateFlow()


    /**
     * Data loading starts before the screen is tagged. The three tagManager calls all use the same
     * rewards my-reservations screen title.
     */
    init {
        loadData()
        tagManager.addScreenDataLayer(
            ScreenName.SCREENREWARDSMYRESERVATIONS.title,
            ScreenCategory.CATEGORYREWARDS.title
        )
        tagManager.trackView(
            ScreenName.SCREENREWARDSMYRESERVATIONS.title
        )
        tagManager.trackAirshipScreen(
            ScreenName.SCREENREWARDSMYRESERVATIONS.title
        )
    }

    /**
     * Central dispatcher for UI events. Sheet, dialog and snackbar events only change flags in
     * state for the UI to render, while the other events go straight to a navigator or router or
     * start one of the private loaders below.
     */
    fun onUIEvent(uiEvent: MyBookingsMainUIEvent) {
        when (uiEvent) {
            is MyBookingsMainUIEvent.LoadData -> loadDataIfBookingsEmpty()
            is MyBookingsMainUIEvent.Action -> _state.update {
                // Opening a sheet replaces any sheet already shown, because sheetBooking holds one
                // sheet at a time.
                it.copy(sheetBooking = MyBookingsMainSheet.Actions(uiEvent.booking))
            }

            is MyBookingsMainUIEvent.CardSelected -> _state.update {
                // The selection logic lives in the state's updateSelectedBooking; this only feeds
                // it the tapped booking.
                it.updateSelectedBooking(uiEvent.booking)
            }

            is MyBookingsMainUIEvent.Benefits -> navigator.navigate(
                MyBookingsDestination.Benefits(
                    uiEvent.booking.bookingId,
                    state.value.tierType
                )
            )

            // Object events without a payload are matched by equality, which is why they have no
            // is check.
            MyBookingsMainUIEvent.CantFindYourReservation -> mainRouter.navigateToMissingBooking()


            is MyBookingsMainUIEvent.CheckInCheckOut -> openOCICO(
                url = uiEvent.url,
                booking = uiEvent.booking
            )

            is MyBookingsMainUIEvent.ContactUs -> router.navigateToHotelContacts(
                hotelCode = uiEvent.booking.hotelCode,
                hideBookNow = true
            )

            is MyBookingsMainUIEvent.Directions -> _state.update {
                it.copy(sheetBooking = MyBookingsMainSheet.Directions(uiEvent.booking))
            }


            is MyBookingsMainUIEvent.GoToMaps -> router.sendCoordinateAddress(
                uiEvent.booking.hotelInfo.coordinates,
                uiEvent.booking.hotelInfo.address
            )

            is MyBookingsMainUIEvent.CopyAddress -> copyAddress(uiEvent.booking.hotelInfo.address.toString())
            is MyBookingsMainUIEvent.Explore -> navigator.navigate(
                MyBookingsDestination.Explore(
                    uiEvent.booking.hotelCode,
                    uiEvent.booking.hotelInfo.name
                )
            )

            // Advances only the selected category's page, then loads it without forcing the
            // network.
            MyBookingsMainUIEvent.LoadMore -> loadMore()
            is MyBookingsMainUIEvent.ManageMyReservation -> BookingRequest(uiEvent.booking).also {
                if (it.isValid) {
                    navigator.navigate(BookingSummaryDestination.BookingSummary(it))
                }
            }

            // Refresh reloads only the selected tab, and it does so with fetchFromNetwork set to
            // true.
            MyBookingsMainUIEvent.Refresh -> refresh()
            is MyBookingsMainUIEvent.Tab -> changeSelectedBookingCategory(uiEvent.model)
            // Clears the error whichever call set it: opening check-in, loading bookings or
            // downloading a pass.
            MyBookingsMainUIEvent.DismissError -> _state.update {
                it.copy(
                    error = null
                )
            }

            is MyBookingsMainUIEvent.AddToCalendar -> addToCalendar(uiEvent.booking)
            // The snackbar is hidden before the settings screen is opened. update returns Unit, so
            // also is used only for the order of steps.
            MyBookingsMainUIEvent.CalendarPermissionsAllow -> _state.update {
                it.copy(showSnackbarCalendarError = false)
            }.also {
                router.navigateToSettings()
            }

            // One event closes every dialog and snackbar at once, but leaves sheetBooking and
            // error as they are.
            MyBookingsMainUIEvent.DismissDialogs -> _state.update {
                it.copy(
                    showAddToCalendarDialog = false,
                    showSnackbarCalendarError = false,
                    showSnackbarCopyAddress = false,
                    showRequestInvoiceDialog = false
                )
            }

            is MyBookingsMainUIEvent.Share -> router.shareText(uiEvent.text)
            // Back is handed to the navigator; no state is cleared here.
            MyBookingsMainUIEvent.Back -> navigator.backTo()
            is MyBookingsMainUIEvent.BookAgain -> router.navigateToSearchBar(
                myBookingsArgs = MyBookingsArgs(
                    hotelName = uiEvent.booking.hotelInfo.name,
                    hotelCode = uiEvent.booking.hotelCode
                )
            )

            // Starts a search with default SearchPreferences and asks the router to go through the
            // search bar.
            MyBookingsMainUIEvent.BookNow -> searchBarRouter.navigateToDestination(
                SearchPreferences(),
                shouldGoToSearchBar = true
            )
            // Profile is a shared sheet object, unlike the other sheets, which carry a booking.
            MyBookingsMainUIEvent.MemberType -> _state.update {
                it.copy(sheetBooking = MyBookingsMainSheet.Profile)
            }

            is MyBookingsMainUIEvent.ProfileType -> {
                // BUSINESS maps to BookingType.BUSINESS and every other profile type maps to
                // PERSONAL. The state is written before refresh so that the reload starts with the
                // new bookingType already in state.
                _state.update {
                    it.copy(
                        bookingType = if (uiEvent.profileType == ProfileTypeModel.BUSINESS) BookingType.BUSINESS else BookingType.PERSONAL
                    )
                }
                refresh()
            }

            is MyBookingsMainUIEvent.RequestInvoice -> requestInvoice(uiEvent.booking)
            is MyBookingsMainUIEvent.AddToWallet -> downloadPassbook(uiEvent.booking)
        }
    }


    /**
     * Resets paging to page 0 for all three categories, marks them as loading and selects the
     * active tab. The bookings themselves are fetched by loadCustomerBookings.
     */
    private fun loadData() {
        _state.update {
            it.copy(
                selectedBookingCategoryModel = BookingCategoryModel.ACTIVE,
                bookingsActive = it.bookingsActive.copy(page = 0, isLoading = true),
                bookingsCanceled = it.bookingsCanceled.copy(page = 0, isLoading = true),
                bookingsPast = it.bookingsPast.copy(page = 0, isLoading = true),

                )
        }
        loadCustomerBookings()
    }

    /**
     * Reloads only when the service reports no bookings. Otherwise the current state, including
     * paging, is kept.
     */
    private fun loadDataIfBookingsEmpty() {
        launch {
            if (bookingsService.checkBookingsIsEmpty()) loadData()
        }
    }

    /**
     * Example: with the PAST tab selected, only bookingsPast gets nextPage() and the other two
     * categories are copied unchanged.
     */
    private fun loadMore() {
        launch {
            _state.update {
                it.copy(
                    bookingsActive = if (it.selectedBookingCategoryModel == BookingCategoryModel.ACTIVE) it.bookingsActive.nextPage() else it.bookingsActive,
                    bookingsCanceled = if (it.selectedBookingCategoryModel == BookingCategoryModel.CANCELLED) it.bookingsCanceled.nextPage() else it.bookingsCanceled,
                    bookingsPast = if (it.selectedBookingCategoryModel == BookingCategoryModel.PAST) it.bookingsPast.nextPage() else it.bookingsPast
                )
            }
            // Passing false lets the loaders skip the network; refresh and tab changes pass true.
            loadBookingsCategory(false)
        }
    }


    /**
     * Same pattern as loadMore, but with each category's refresh(). Categories that are not
     * selected keep their current state.
     */
    private fun refresh() {
        launch {
            _state.update {
                it.copy(bookingsActive = if (it.selectedBookingCategoryModel == BookingCategoryModel.ACTIVE) it.bookingsActive.refresh() else it.bookingsActive,
                    bookingsCanceled = if (it.selectedBookingCategoryModel == BookingCategoryModel.CANCELLED) it.bookingsCanceled.refresh() else it.bookingsCanceled,
                    bookingsPast = if (it.selectedBookingCategoryModel == BookingCategoryModel.PAST) it.bookingsPast.refresh() else it.bookingsPast)
            }
            loadBookingsCategory(true)
        }
    }


    /**
     * When ENABLE_OCICO_INHOUSE is off, the booking's url is opened as given. When it is on, an
     * ocico id is fetched first and the url is rebuilt from the booking's ocicoInfo link.
     */
    private fun openOCICO(url: String, booking: MyBooking) {
        launch {
            if (!FeatureFlags.ENABLE_OCICO_INHOUSE) {
                router.navigateToBrowserOrDeepLink(url)
                return@launch
            }
            // Shows the screen-level loader while the id is fetched. Both branches of the fold
            // clear it again.
            _state.update { it.copy(isLoading = true) }
            checkInCheckOutService.getOcicoId(booking).fold(
                { error -> _state.update { it.copy(isLoading = false, error = error) } },
                { ocicoId ->
                    _state.update { it.copy(isLoading = false) }
                    // A missing ocicoInfo or link becomes an empty path, so the url is the fixed
                    // prefix followed directly by the query.
                    router.navigateToBrowserOrDeepLink(createOcicoUrl(booking.ocicoInfo?.link.orEmpty(), ocicoId))
                }
            )
        }
    }

    /**
     * Example: path "/stay" with ocicoId "A1" gives the fixed prefix followed by "/stay?ociId=A1".
     * The id is inserted without URL encoding.
     */
    internal fun createOcicoUrl(path: String, ocicoId: String): String {
        // A single key/value pair, so joinToString with "&" yields exactly one pair and no
        // separators.
        val parameters = listOf("ociId" to ocicoId)
        val queryString = parameters.joinToString("&") { (key, value) -> "$key=$value" }
        return "https://www.hotelgroup.example$path?$queryString"
    }

    /**
     * The selection is written before the load because loadBookingsCategory reads the category
     * from state and not from a parameter.
     */
    private fun changeSelectedBookingCategory(category: BookingCategoryModel) {
        launch {
            _state.update { it.copy(selectedBookingCategoryModel = category) }
            loadBookingsCategory(true)
        }
    }


    /**
     * handleCalendarPermissions suspends until it has a result. A refusal shows the calendar error
     * snackbar, whose allow action opens the settings screen.
     */
    private fun addToCalendar(booking: MyBooking) {
        launch {
            val permissionsGranted = calendarLifecycleObserver.handleCalendarPermissions()
            if (permissionsGranted) {
                permissionsGranted(booking)
            } else {
                _state.update {
                    it.copy(showSnackbarCalendarError = true)
                }
            }
        }
    }


    // Each category is loaded in its own coroutine, so this returns before the bookings arrive.
    private suspend fun loadBookingsCategory(fetchFromNetwork: Boolean) {
        // The category is read once here, so a tab change after this point does not redirect a
        // load that has already started.
        val bookingCategory = state.value.selectedBookingCategoryModel
        // Each branch passes a loader that takes this view model and the network flag. The else
        // branch covers any other category value and starts no load.
        when (bookingCategory) {
            BookingCategoryModel.ACTIVE -> launch {
                getBookings(
                    BookingCategoryModel.ACTIVE
                ) { loadFuturesBookings(this@MyBookingsMainViewModel, fetchFromNetwork) }
            }

            BookingCategoryModel.PAST -> launch {
                getBookings(BookingCategoryModel.PAST) { loadPastBookings(this@MyBookingsMainViewModel, fetchFromNetwork) }
            }

            BookingCategoryModel.CANCELLED -> launch {
                getBookings(
                    BookingCategoryModel.CANCELLED
                ) { loadCancelledBookings(this@MyBookingsMainViewModel, fetchFromNetwork) }
            }

            else -> {}
        }
    }

    /**
     * Stores one load's outcome in the given category. The Either is destructured into an error
     * and a list, and whichever of the two is non-null decides the branch.
     */
    private suspend fun getBookings(
        category: BookingCategoryModel,
        loadBookings: suspend () -> Either<DomainException, List<MyBooking>>
    ) {
        // The snapshot is taken before loadBookings runs. The stored result is built from it, so
        // it keeps the snapshot's paging fields and replaces only the list, showLoadMore and the
        // loading flags.
        val currentBookings = state.value.let { s ->
            when (category) {
                BookingCategoryModel.ACTIVE -> s.bookingsActive
                BookingCategoryModel.PAST -> s.bookingsPast
                BookingCategoryModel.CANCELLED -> s.bookingsCanceled
                else -> s.getCurrentBookings()
            }
        }
        // Both branches are null-guarded, so a result with an error and no list only updates the
        // error path.
        loadBookings().let { (e, list) ->
            list?.also {
                // Example: if pageBookingItems were 10, a list of 10 would keep load-more visible
                // and a list of 7 would hide it.
                val updateBookings = currentBookings.copy(
                    showLoadMore = list.size >= currentBookings.pageBookingItems,
                    bookings = list,
                    isLoading = false,
                    isRefreshing = false
                )

                // The result goes into the category passed as category, whichever tab is selected
                // when this update runs.
                _state.update {
                    it.copy(
                        bookingsActive = if (category == BookingCategoryModel.ACTIVE) updateBookings else it.bookingsActive,
                        bookingsPast = if (category == BookingCategoryModel.PAST) updateBookings else it.bookingsPast,
                        bookingsCanceled = if (category == BookingCategoryModel.CANCELLED) updateBookings else it.bookingsCanceled,
                        isLoading = false
                    )
                }
                // The first booking in the list that has digitalKeyAvailable supplies the key
                // state's bookingId and hotelCode.
                it.find { booking -> booking.digitalKeyAvailable }?.also { keyBooking ->
                    _createKeyState.update { keyState ->
                        keyState.copy(
                            bookingId = keyBooking.bookingId,
                            hotelCode = keyBooking.hotelCode
                        )
                    }
                }
                // Check-in and check-out info is fetched only for an active load while the active
                // tab is still selected. The list must be non-empty, and the in-house flow must be
                // off, because in that case openOCICO fetches per booking instead.
                if (state.value.selectedBookingCategoryModel == BookingCategoryModel.ACTIVE && category == BookingCategoryModel.ACTIVE) {
                    if (it.isNotEmpty() && !FeatureFlags.ENABLE_OCICO_INHOUSE) {
                        getCheckInCheckOut(bookingIds = it.map { b -> b.bookingId })
                    }
                }
            }

            // On error the category keeps its previous bookings and only stops its loading and
            // refreshing indicators. The error is set for the UI to show.
            e?.also {
                val updateBookings =
                    currentBookings.copy(
                        isLoading = false,
                        isRefreshing = false
                    )
                _state.update {
                    it.copy(
                        bookingsActive = if (category == BookingCategoryModel.ACTIVE) updateBookings else it.bookingsActive,
                        bookingsPast = if (category == BookingCategoryModel.PAST) updateBookings else it.bookingsPast,
                        bookingsCanceled = if (category == BookingCategoryModel.CANCELLED) updateBookings else it.bookingsCanceled,
                        error = e
                    )
                }
            }
        }
    }


    /**
     * When no loyalty customer is returned, the state keeps its defaults for program, booking and
     * tier type.
     */
    private fun loadCustomerBookings() {
        launch {
            bookingsService.getLoyaltyCustomer()?.also {
                _state.update { model ->
                    val programType = it.programType ?: ProgramType.B2C
                    model.copy(
                        programType = programType,
                        bookingType = if (programType == ProgramType.B2B) BookingType.BUSINESS else BookingType.PERSONAL,
                        tierType = TierType.get(it.tier)
                    )
                }
            }
            // Runs after the customer update, so the module is requested for the customer's
            // program type. The first category load starts only after that.
            loadNoReservations()
            loadBookingsCategory(true)
        }
    }


    /**
     * Stores whatever the service returns, replacing any earlier module.
     */
    private suspend fun loadNoReservations() {
        val noReservations = bookingsService.getNoReservationsModule(
            state.value.programType
        )
        _state.update {
            it.copy(
                noReservations = noReservations
            )
        }
    }


    /**
     * The event runs from the check-in date and hotel check-in time to the check-out date and
     * hotel check-out time. The setup extension sets both calendars.
     */
    private fun permissionsGranted(booking: MyBooking) {
        val startCal: Calendar = Calendar.getInstance()
        val endCal: Calendar = Calendar.getInstance()
        startCal.setup(booking.checkInDate, booking.hotelInfo.checkInTime)
        endCal.setup(booking.checkOutDate, booking.hotelInfo.checkOutTime)
        val event = CalendarEventViewModel(booking, startCal, endCal)
        calendarLifecycleObserver.addEventToCalendar(event)
        // Tracking happens and the confirmation dialog is shown right after the observer is asked
        // to add the event. No result from addEventToCalendar is checked first.
        tagManager.createAndTrack(AddReservationToCalendarEvent)
        _state.update { it.copy(showAddToCalendarDialog = true) }
    }

    /**
     * Sets the check-in loading flag for the whole request and clears it at the end, whether the
     * request succeeded or failed.
     */
    private suspend fun getCheckInCheckOut(bookingIds: List<String>) {
        _state.update { it.updateCheckInCheckOutLoading(loading = true) }
        // Results are keyed by bookingId. If two entries share an id, associateBy keeps the last
        // one.
        checkInCheckOutService.getCheckInInfo(bookingIds).let { (e, checkInCheckOuts) ->
            checkInCheckOuts?.also { list ->
                list.associateBy(CheckInCheckOutInfoDomain::bookingId).also { map ->
                    _state.update { it.updateCheckInCheckOutMap(map) }
                }
            }
            // On error the map is replaced with an empty one, so check-in info from any earlier
            // load is dropped.
            e?.also {
                _state.update { it.updateCheckInCheckOutMap(mapOf()) }
            }
        }
        _state.update { it.updateCheckInCheckOutLoading(loading = false) }
    }

    /**
     * The clipboard entry is labelled "Copy address", and the snackbar confirms the copy until
     * DismissDialogs hides it.
     */
    private fun copyAddress(addressText: String) {
        clipboardHelper.copyText("Copy address", addressText)
        _state.update { it.copy(showSnackbarCopyAddress = true) }
    }

    /**
     * The download event is tracked before the invoice is checked, so it is recorded even for a
     * booking without an invoice.
     */
    private fun requestInvoice(booking: MyBooking) {
        tagManager.createAndTrack(DownloadInvoiceEvent)
        booking.invoice?.also { invoice ->
            if (invoice.direct == true) launch { requestInvoice(invoice, this@MyBookingsMainViewModel) }
            else {
                // Without an invoice email nothing is sent.
                invoice.email?.also {
                    // The subject label receives the rewards number and the booking id, in that
                    // order.
                    val subject = labelManager.getLabel(
                        R.string.prRequestInvoiceSubject,
                        *arrayOf(booking.guest.rewardsNumber, booking.bookingId)
                    )
                    val reservationNumberText = labelManager.getLabel(
                        R.string.prRequestInvoiceReservationNumberBody,
                        *arrayOf(booking.bookingId)
                    )

                    val rewardsNumberText = labelManager.getLabel(
                        R.string.prRequestInvoiceRewardsNumberBody,
                        *arrayOf(booking.guest.rewardsNumber)
                    )
                    val stayDateText = labelManager.getLabel(
                        R.string.prRequestInvoiceStayDatesBody,
                        *arrayOf(booking.checkInDate, booking.checkOutDate)
                    )
                    val emailText = labelManager.getLabel(
                        R.string.prRequestInvoiceGuestEmailBody,
                        *arrayOf(booking.guest.email)
                    )
                    val commentText =
                        labelManager.getLabel(R.string.prRequestInvoiceCommentsBody)
                    // The body is five labelled lines in a fixed order: reservation, rewards
                    // number, stay dates, guest email and comments.
                    val body = listOf(
                        reservationNumberText,
                        rewardsNumberText,
                        stayDateText,
                        emailText,
                        commentText
                    ).joinToString(separator = "\n")
                    router.sendEmail(it, subject, body)
                }

            }

        }

    }


    /**
     * Mirrors openOCICO. The screen loader is on during the fetch, an error is shown from the left
     * side of the fold, and a passbook on the right side is saved.
     */
    private fun downloadPassbook(booking: MyBooking) {
        launch {
            _state.update { it.copy(isLoading = true) }
            bookingsService.getPassBook(booking).fold(
                { error -> _state.update { it.copy(isLoading = false, error = error) } },
                { passbook ->
                    _state.update { it.copy(isLoading = false) }
                    savePassbook(passbook)
                }
            )
        }
    }


    /**
     * Internal so the pass can also be saved from other code in the module. The save itself runs
     * in its own coroutine.
     */
    internal fun savePassbook(passbook: Passbook) {
        launch {
            // The saved pass is handed to the wallet app once the observer reports its Uri.
            passbookLifecycleObserver.savePassbook(passbook) { uri -> uri?.let(PassbookUriHandler(this@MyBookingsMainViewModel)) }
        }
    }

}
