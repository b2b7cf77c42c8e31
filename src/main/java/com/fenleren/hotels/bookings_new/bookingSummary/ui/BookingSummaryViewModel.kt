/*
 * Drives the booking summary screen. It keeps a BookingSummaryState in a state flow that the UI
 * reads, and turns each BookingSummaryUIEvent into a state change, a navigation call or a service
 * request. setup must run before loadData and before the room, cancel and refresh actions. Those
 * actions read the stored booking request and stop quietly while it is null. Service calls return
 * Either values: a Left goes to showRequestErrorDialog, which stops loading and stores the error,
 * and a Right updates state or navigates. Many actions also read bookingDetails or hotelInfo from
 * the current state, so they do nothing until loading has filled those in.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryServiceNew
import com.fenleren.hotels.bookings_new.bookingSummary.domain.ModifyBookingInput
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.bookings_new.ui.MyBookingsDestination
import com.fenleren.hotels.common.ClipboardHelper
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.setup
import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.common.lifecycle.calendar.CalendarLifecycleObserver
import com.fenleren.hotels.common.lifecycle.passbook.PassbookLifecycleObserver
import com.fenleren.hotels.common.view.components.CalendarEventViewModel
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.digitalkey.fab.ui.CreateKeyState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.main.router.MainRouter
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

/**
 * View Model that contains business logic for the Booking Summary screen
 */
class BookingSummaryViewModel(
    val navigator: Navigator<BookingsDestination>,
    internal val service: BookingSummaryServiceNew,
    val calendarLifecycleObserver: CalendarLifecycleObserver,
    val passbookLifecycleObserver: PassbookLifecycleObserver,
    private val clipboardHelper: ClipboardHelper,
    internal val router: Router,
    private val mainRouter: MainRouter?,
    private val tagManager: TagManager,
) : ViewModel() {
    /**
     * Set only by setup. Every path that reads it returns early or skips its work while it is
     * null, so nothing fails before setup.
     */
    private var bookingRequest: BookingRequest? = null

    /**
     * Internal so that module code given this view model, such as the handler classes passed to
     * fold below, can write it; the UI sees only the read-only state.
     */
    internal val _state = MutableStateFlow(BookingSummaryState())
    val state = _state.asStateFlow()

    /**
     * Kept apart from the screen state. This class only exposes it, so any change must come
     * through the internal field.
     */
    internal val _createKeyState = MutableStateFlow(CreateKeyState())
    val createKeyState = _createKeyState.asStateFlow()

    /**
     * Only stores the request and tracks the screen; no loading starts here, so loadData has to be
     * called afterwards.
     */
    fun setup(request: BookingRequest) {
        this.bookingRequest = request
        tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSMYRESERVATIONSSUMMARY.title)
    }

    /**
     * Loads this booking summary
     */
    fun loadData() {
        // The loading flag is raised before the login check, so the spinner covers that call too;
        // the login flag is stored even when no request has been set.
        launch {
            _state.update { it.copy(isLoading = true) }
            _state.update { it.copy(isLogged = service.isUserLogged()) }
            val request = this@BookingSummaryViewModel.bookingRequest ?: return@launch
            // A Right detail goes to a LoadDataBookingDetailHandler built with this view model and
            // the same request; a Left stops loading and stores the error.
            service.getBookingDetail(request)
                .fold(
                    { error -> showRequestErrorDialog(error) },
                    LoadDataBookingDetailHandler(this@BookingSummaryViewModel, request)
                )
        }
    }

    /**
     * Go back Action
     */
    fun goBack() {
        navigator.backTo()
    }

    fun finish() {
        // mainRouter is nullable, so finish does nothing when none was supplied.
        mainRouter?.goToBack()
    }

    /**
     * Stops loading and shows the error of a failed request
     */
    internal fun showRequestErrorDialog(exception: DomainException?) {
        // A null exception still stops loading and also clears any earlier error, since error is
        // overwritten either way.
        _state.update { it.copy(isLoading = false, error = exception) }
    }

    /**
     * Map an UI Event to its action.
     * @param uiEvent Event (Action)
     */
    fun onUIEvent(uiEvent: BookingSummaryUIEvent) {
        // Events are tested one after another and every handled branch returns, so one event
        // triggers at most one action; a type not listed here falls through and changes nothing.
        if (uiEvent is BookingSummaryUIEvent.Actions) {
            _state.update {
                it.copy(
                    actionSheet =
                    BookingSummarySheetContent.HeaderActions(
                        bookingDetail = uiEvent.bookingDetails,
                        hotelInfo = uiEvent.hotelInfo
                    )
                )
            }
            return
        }

        if (uiEvent is BookingSummaryUIEvent.AddToWallet) {
            downloadPassbook(uiEvent.bookingDetails, uiEvent.hotelInfo)
            return
        }

        if (uiEvent is BookingSummaryUIEvent.AddToCalendar) {
            addToCalendar(uiEvent.bookingDetails, uiEvent.hotelInfo)
            return
        }

        if (uiEvent is BookingSummaryUIEvent.CalendarPermissionsAllow) {
            _state.update { it.copy(showSnackbarCalendarError = false) }
            router.navigateToSettings()
            return
        }

        if (uiEvent is BookingSummaryUIEvent.DismissDialogs) {
            _state.update {
                it.copy(
                    showAddToCalendarDialog = false,
                    showSnackbarCopyAddress = false,
                    showSnackbarCalendarError = false
                )
            }
            return
        }

        if (uiEvent is BookingSummaryUIEvent.SeePriceSummary) {
            navigator.navigate(BookingSummaryDestination.PriceSummary)
            return
        }

        // Back and BookAgain cause no state change or navigation in this method.
        if (uiEvent is BookingSummaryUIEvent.Back || uiEvent is BookingSummaryUIEvent.BookAgain) {
            return
        }

        if (uiEvent is BookingSummaryUIEvent.CheckInCheckOut) {
            openOCICO(uiEvent.url)
            return
        }

        // DismissError does nothing here; the error is cleared only by dismissErrorDialog.
        if (uiEvent is BookingSummaryUIEvent.DismissError) {
            return
        }

        if (uiEvent is BookingSummaryUIEvent.GoToMaps) {
            // Coordinates and address come from the loaded hotelInfo, not from the event, so this
            // is a no-op until the booking summary has loaded.
            state.value.hotelInfo?.let {
                router.sendCoordinateAddress(it.coordinates, it.address)
            }
            return
        }

        if (uiEvent is BookingSummaryUIEvent.CopyAddress) {
            copyAddress()
            return
        }

        if (uiEvent is BookingSummaryUIEvent.Share) {
            router.shareText(uiEvent.text)
            return
        }

        if (uiEvent is BookingSummaryUIEvent.NavigateRoomGuests) {
            // Both room destinations get the stored request plus the room index from the event;
            // without a prior setup no navigation happens.
            bookingRequest?.let {
                navigator.navigate(BookingSummaryDestination.RoomGuests(bookingRequest = it, roomIndex = uiEvent.roomIndex))
            }
            return
        }

        if (uiEvent is BookingSummaryUIEvent.NavigateSpecialRequests) {
            bookingRequest?.let {
                navigator.navigate(BookingSummaryDestination.SpecialRequest(bookingRequest = it, roomIndex = uiEvent.roomIndex))
            }
            return
        }

        if (uiEvent is BookingSummaryUIEvent.Contact) {
            state.value.hotelInfo?.let {
                router.navigateToHotelContacts(it.code, true)
            }
            return
        }

        if (uiEvent is BookingSummaryUIEvent.ExploreHotel) {
            state.value.hotelInfo?.let {
                navigator.navigate(MyBookingsDestination.Explore(it.code, it.name))
            }
            return
        }

        // Opens the directions sheet from the current hotelInfo, replacing any action sheet
        // already set by the Actions event.
        if (uiEvent is BookingSummaryUIEvent.GetDirections) {
            state.value.hotelInfo?.let { hotelInfo ->
                _state.update { it.copy(actionSheet = BookingSummarySheetContent.Directions(hotelInfo = hotelInfo)) }
            }
            return
        }

        // Passes whatever tierType the state holds at that moment, so the value depends on whether
        // loadTierType has already updated it.
        if (uiEvent is BookingSummaryUIEvent.Benefits) {
            state.value.bookingDetails?.let {
                navigator.navigate(
                    MyBookingsDestination.Benefits(
                        bookingId = it.bookingId,
                        tierType = state.value.tierType
                    )
                )
            }
            return
        }

        if (uiEvent is BookingSummaryUIEvent.CancelReservation) {
            checkCancelReservationAllowed()
            return
        }

        if (uiEvent is BookingSummaryUIEvent.CancelRoom) {
            checkCancelRoomAllowed(uiEvent.room)
            return
        }

        if (uiEvent is BookingSummaryUIEvent.SeeRoomDetails) {
            seeRoomDetails(uiEvent.room)
            return
        }

        if (uiEvent is BookingSummaryUIEvent.SeeRoomGallery) {
            openGallery(uiEvent.images, uiEvent.position)
            return
        }

        if (uiEvent is BookingSummaryUIEvent.AddAVoucher) {
            navigator.navigate(BookingSummaryDestination.PromocodeValidation)
            return
        }

        // Deleting goes through mainRouter with isDeleteVoucher set, carrying only the booking
        // detail and no voucher code; it needs both mainRouter and loaded details.
        if (uiEvent is BookingSummaryUIEvent.DeleteVoucher) {
            state.value.bookingDetails?.let {
                mainRouter?.navigateToVoucherAdjustedBookingSummary(AdjustVoucherInfo(bookingDetail = it), isDeleteVoucher = true)
            }
            return
        }

        if (uiEvent is BookingSummaryUIEvent.ModifyVoucherAction) {
            modifyVoucherAction(uiEvent.voucherCode)
            return
        }

        if (uiEvent is BookingSummaryUIEvent.MakeAnotherReservation) {
            router.navigateToSearchBar()
            return
        }

        if (uiEvent is BookingSummaryUIEvent.OnLinkReservationClicked) {
            linkReservation(uiEvent.room)
            return
        }

        // Dismissing the link dialog reloads the booking detail, so the state reflects the link
        // made by linkReservation.
        if (uiEvent is BookingSummaryUIEvent.OnDismissLinkReservation) {
            _state.update { it.copy(showLinkReservationDialog = false) }
            updateBookingDetails()
            return
        }
    }

    private fun openOCICO(url: String) {
        launch {
            // With the flag off, the URL from the event is opened as it is. With the flag on, that
            // URL is ignored and an in-house URL is built from the service's OCICO id.
            if (!FeatureFlags.ENABLE_OCICO_INHOUSE) {
                router.navigateToBrowserOrDeepLink(url)
                return@launch
            }
            _state.update { it.copy(isLoading = true) }
            val detail = state.value.bookingDetails ?: return@launch
            service.getOcicoId(detail)
                .fold(
                    { error -> showRequestErrorDialog(error) },
                    { ocicoId ->
                        _state.update { it.copy(isLoading = false) }
                        // Loading is cleared before navigating, and the id is put into the
                        // online-check-in path through createOcicoUrl.
                        router.navigateToBrowserOrDeepLink(createOcicoUrl("/online-check-in", ocicoId))
                    }
                )
        }
    }

    // Builds the in-house check-in/check-out web URL with the OCICO id as query parameter
    internal fun createOcicoUrl(path: String, ocicoId: String) =
        "https://www.stays.example$path?${
            listOf("ociId" to ocicoId).joinToString("&") { (k, v) -> "$k=$v" }
        }"

    /**
     * Sends the booking id and the chosen room. Success only shows the dialog, and the booking
     * detail is refreshed once that dialog is dismissed.
     */
    private fun linkReservation(room: RoomBookingManagement) {
        launch {
            _state.update { it.copy(isLoading = true) }
            val bookingDetails = _state.value.bookingDetails ?: return@launch
            val input = ModifyBookingInput(bookingDetails.bookingId, room)
            service.linkReservation(input)
                .fold(
                    { error -> showRequestErrorDialog(error) },
                    { _state.update { it.copy(isLoading = false, showLinkReservationDialog = true) } }
                )
        }
    }

    /**
     * Only replaces bookingDetails. Unlike loadData, it bypasses the handler, so hotelInfo, tier
     * and check-in data keep their current values.
     */
    private fun updateBookingDetails() {
        launch {
            val request = this@BookingSummaryViewModel.bookingRequest ?: return@launch

            _state.update { it.copy(isLoading = true) }

            service.getBookingDetail(request)
                .fold(
                    { error -> showRequestErrorDialog(error) },
                    { bookingDetail -> _state.update { it.copy(isLoading = false, bookingDetails = bookingDetail) } }
                )
        }
    }

    private fun modifyVoucherAction(voucherCode: String) {
        val bookingDetails = state.value.bookingDetails
        if (bookingDetails != null) {
            // Navigates back before opening the voucher-adjusted summary, and passes the new
            // voucher code along with the current details.
            navigator.backTo()
            mainRouter?.navigateToVoucherAdjustedBookingSummary(AdjustVoucherInfo(bookingDetail = bookingDetails, voucherCode = voucherCode))
        }
    }

    private fun seeRoomDetails(selectedRoom: RoomBookingManagement) {
        launch {
            _state.update { it.copy(isLoading = true) }
            val bookingDetails = _state.value.bookingDetails ?: return@launch
            // Each of details, stay and hotel code must be present. The room list for that hotel
            // then goes to SeeRoomDetailsRoomsHandler together with the selected room.
            val stay = bookingDetails.stay ?: return@launch
            val hotelCode = stay.hotelCode ?: return@launch
            service.getRoomsByHotel(hotelCode)
                .fold(
                    { error -> showRequestErrorDialog(error) },
                    SeeRoomDetailsRoomsHandler(selectedRoom, this@BookingSummaryViewModel)
                )
        }
    }

    private fun openGallery(images: List<ExternalImage>, position: Int) {
        val imagesAsString = images.map { ImageViewModel(it) }
        // position must be a valid index into images. With 3 images only 0 to 2 work, and any
        // other value throws IndexOutOfBoundsException from the list lookup.
        router.navigateToGalleryZoom(imagesAsString, imagesAsString[position].id)
    }

    private fun downloadPassbook(bookingDetails: BookingDetail, hotelInfo: HotelInfo) {
        launch {
            _state.update { it.copy(isLoading = true) }

            // Loading stops as soon as the pass arrives. Saving then runs in its own launch inside
            // savePassbook.
            service.getPassBook(bookingDetails, hotelInfo)
                .fold(
                    { error -> showRequestErrorDialog(error) },
                    { passbook ->
                        _state.update { it.copy(isLoading = false) }
                        savePassbook(passbook)
                    }
                )
        }
    }

    internal fun savePassbook(passbook: Passbook) {
        launch {
            // The observer reports the saved file's Uri; a null Uri means the pass screen is not
            // opened.
            passbookLifecycleObserver.savePassbook(passbook) { uri: Uri? ->
                uri?.let { router.navigateToPassBook(it) }
            }
        }
    }

    private fun addToCalendar(bookingDetails: BookingDetail, hotelInfo: HotelInfo) {
        launch {
            // On denial a snackbar is shown instead. Its CalendarPermissionsAllow event hides the
            // snackbar and opens the system settings.
            val permissionsGranted = calendarLifecycleObserver.handleCalendarPermissions()
            if (permissionsGranted) {
                permissionsGranted(bookingDetails, hotelInfo)
            } else {
                _state.update { it.copy(showSnackbarCalendarError = true) }
            }
        }
    }

    private fun permissionsGranted(bookingDetails: BookingDetail, hotelInfo: HotelInfo) {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Start combines the stay's check-in date with the hotel's check-in time, and end combines
        // the check-out date with the check-out time, each through the setup extension.
        startDate.setup(bookingDetails.stay.checkInDate, hotelInfo.checkInTime)
        endDate.setup(bookingDetails.stay.checkOutDate, hotelInfo.checkOutTime)
        val calendarEventViewModel = CalendarEventViewModel(bookingDetails, hotelInfo, startDate, endDate)
        calendarLifecycleObserver.addEventToCalendar(calendarEventViewModel)
        // The confirmation dialog is raised right after the event is handed to the observer; the
        // flag is cleared by DismissDialogs.
        _state.update { it.copy(showAddToCalendarDialog = true) }
    }

    private fun checkCancelReservationAllowed() {
        // Every room must allow cancellation. Rooms flagged true and false give the error. An
        // empty room list passes because all is true on empty, while null details or rooms compare
        // unequal to true and give the error.
        if (state.value.bookingDetails?.rooms?.all { it.cancellationAllowed } == true) {
            cancelReservation()
        } else {
            // The error carries a message key rather than text; the UI reads it from state.error.
            _state.update { it.copy(error = InternalException("appBpYourReservationCanNotCancelled")) }
        }
    }

    private fun checkCancelRoomAllowed(room: RoomBookingManagement) {
        // A single room is checked only on its own flag, whatever the other rooms allow.
        if (room.cancellationAllowed) {
            cancelRoomReservation(room)
        } else {
            _state.update { it.copy(error = InternalException("bmdCancelRoom")) }
        }
    }

    private fun cancelReservation() {
        launch {
            val request = this@BookingSummaryViewModel.bookingRequest ?: return@launch
            val bookingDetail = state.value.bookingDetails ?: return@launch
            val info = state.value.hotelInfo ?: return@launch
            // The hotel is looked up from hotelInfo. When the service returns null, no navigation
            // happens and state is left unchanged.
            val hotelExternal = service.getHotel(info)

            if (hotelExternal != null) {
                // The cancel flow receives the request, the full booking and the hotel, plus a
                // CancelReservationInfo built from the same booking.
                mainRouter?.navigateToCancelBooking(
                    CancelReservation(
                        bookingRequest = request,
                        bookings = bookingDetail,
                        hotel = hotelExternal
                    ),
                    CancelReservationInfo(bookingDetail)
                )
            }
        }
    }

    private fun cancelRoomReservation(room: RoomBookingManagement) {
        launch {
            val request = this@BookingSummaryViewModel.bookingRequest ?: return@launch
            val bookingDetail = state.value.bookingDetails ?: return@launch
            val info = state.value.hotelInfo ?: return@launch
            val hotelExternal = service.getHotel(info)

            if (hotelExternal != null) {
                // Same lookup as cancelReservation, but the chosen room is also passed so only
                // that room is cancelled.
                mainRouter?.navigateToCancelRoom(
                    CancelRoom(
                        bookingRequest = request,
                        room = room,
                        bookings = bookingDetail,
                        hotel = hotelExternal
                    ),
                    CancelReservationInfo(bookingDetail)
                )
            }
        }
    }

    fun dismissErrorDialog() {
        _state.update { it.copy(error = null) }
    }

    /**
     * The hotel code comes from the booking's stay. It is used with the tier to fetch the summary,
     * whose hotelInfo is the part kept.
     */
    internal fun loadBookingSummary(bookingDetails: BookingDetail, tierType: TierType) {
        launch {
            val hotelCode = bookingDetails.stay.hotelCode

            service.getBookingSummary(hotelCode, tierType)
                .fold(
                    { error -> showRequestErrorDialog(error) },
                    { summary ->
                        val hotelInfo = summary.hotelInfo
                        // Details and hotelInfo are written in one update together with clearing
                        // loading, so the UI never sees one of them without the other.
                        _state.update {
                            it.copy(isLoading = false, bookingDetails = bookingDetails, hotelInfo = hotelInfo)
                        }
                    }
                )
        }
    }

    internal fun loadCICO(isLogged: Boolean, bookingRequest: BookingRequest) {
        launch {
            // Only a Right result changes state. A Left leaves the check-in info and the loading
            // flag as they were, and shows no error.
            val checkInInfo = service.getCheckInInfo(bookingRequest, isLogged).right().e
            if (checkInInfo is Either.Right) {
                // Keeps just the first check-in/check-out entry. It is null when the Right value
                // or takeIfNotEmpty gives null.
                val info: CheckInCheckOutInfoDomain? = checkInInfo.r?.takeIfNotEmpty()?.first()
                _state.update { old -> old.copy(bookingCheckInCheckOut = info, isLoading = false) }
            }
        }
    }

    internal fun loadTierType() {
        launch {
            // The tier is requested again whenever the state changed in between
            _state.update { it.copy(tierType = service.getUserTier()) }
        }
    }

    private fun copyAddress() {
        val hotel = state.value.hotelInfo
        if (hotel != null) {
            // The address object is turned into text with toString before copying, under a fixed
            // label.
            clipboardHelper.copyText("Copy address", hotel.address.toString())
        }
        // The copy-address snackbar is later hidden by DismissDialogs.
        _state.update { it.copy(showSnackbarCopyAddress = true) }
    }
}
