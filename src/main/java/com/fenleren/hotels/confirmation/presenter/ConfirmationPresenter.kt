/*
 * Drives the booking confirmation screen. On start it loads settings, the logged user's profile
 * and hide-points flag, then the booking. It pushes view models built from the booking to the view
 * and runs analytics and a guest counter in child coroutines. Screen state is held in StateFlows,
 * one combined Flow and a Compose state for account activation steps. User actions go through
 * Router, usually inside the view's rate-app dialog callback, with a direct navigation as the
 * elvis fallback when that call yields null, such as when no view is attached.
 */
package com.fenleren.hotels.confirmation.presenter

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.airship.RhgConfirmationReached
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.VibrationHelper
import com.fenleren.hotels.common.analytics.AnalyticsCommonEventData
import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.BookingPreferencesEventData
import com.fenleren.hotels.common.analytics.booking.BookingPriceSummaryEventData
import com.fenleren.hotels.common.analytics.booking.BookingPriceSummaryUpsellEventData
import com.fenleren.hotels.common.analytics.booking.BookingRateTypeEventData
import com.fenleren.hotels.common.analytics.booking.BookingReservationEventData
import com.fenleren.hotels.common.analytics.booking.BookingStep
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.booking.RewardsRateEventData
import com.fenleren.hotels.common.analytics.booking.UserSignupEventData
import com.fenleren.hotels.common.analytics.booking.activity.AddReservationToCalendarEvent
import com.fenleren.hotels.common.analytics.booking.view.ConfirmationScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ClickToCallEvent
import com.fenleren.hotels.common.analytics.uncategorized.ScreenBrandEventData
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.common.domain.CrowdBenefitsPoints
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.getEur
import com.fenleren.hotels.common.domain.getUsd
import com.fenleren.hotels.common.extensions.isHttpCodeInternalServerError
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.components.CalendarEventViewModel
import com.fenleren.hotels.common.view.viewmodel.HotelInfoViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.confirmation.domain.ConfirmationService
import com.fenleren.hotels.confirmation.domain.model.BookingStatus
import com.fenleren.hotels.confirmation.domain.model.StepActivateAccount
import com.fenleren.hotels.confirmation.presenter.viewmodel.BookingShareViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.ConfirmationPriceSummaryModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.ConfirmationRoomsViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.CustomerInfoViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.SummaryInfoConfirmationViewModel
import com.fenleren.hotels.confirmation.view.ConfirmationPaymentInformation
import com.fenleren.hotels.crowd.domain.CrowdService
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.service.PassbookService
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import org.funktionale.either.Either

/**
 * Presenter and ViewModel for one confirmation, identified by bookingId. isSignUpUser decides
 * whether activation steps are loaded, and together with isRewardsRate it is sent with the
 * confirmation screen event.
 */
class ConfirmationPresenter(
    override var view: ConfirmationView?,
    internal val confirmationService: ConfirmationService,
    private val settingsService: SettingsService,
    internal val quBitGuestCounterService: QuBitGuestCounterService,
    private val passbookService: PassbookService,
    private val crowdService: CrowdService,
    private val tagManager: TagManager,
    internal val router: Router,
    private val bookingId: String,
    private val isSignUpUser: Boolean,
    private val isRewardsRate: Boolean,
    private val analyticsManager: AnalyticsManager,
    private val analyticsCommonPreferences: AnalyticsCommonPreferences,
    private val vibrationHelper: VibrationHelper
) : ViewModel(), ViewPresenter<ConfirmationView> {

    /**
     * Stays null until getBooking succeeds in start, then holds the loaded booking's status.
     */
    private val _bookingStatus = MutableStateFlow<BookingStatus?>(null)
    val bookingStatus: StateFlow<BookingStatus?> = _bookingStatus.asStateFlow()

    private val _userBooking = MutableStateFlow<Booking?>(null)
    val userBooking: StateFlow<Booking?> = _userBooking.asStateFlow()

    /**
     * Defaults to false and is only replaced when crowdService.getHidePoints succeeds.
     */
    private val _hidePoints = MutableStateFlow(false)
    val hidePoints: StateFlow<Boolean> = _hidePoints.asStateFlow()

    private val _customerProfile = MutableStateFlow<CustomerProfile?>(null)
    val customerProfile: StateFlow<CustomerProfile?> = _customerProfile.asStateFlow()

    private val _paymentInfo = MutableStateFlow<ConfirmationPaymentInformation?>(null)
    val paymentInfo: StateFlow<ConfirmationPaymentInformation?> = _paymentInfo.asStateFlow()

    /**
     * The three sources are StateFlows, so combine emits at once with their initial values (null
     * booking, false, null profile) and recomputes on any later emission. Results reflect the
     * booking only after _userBooking is set in start.
     */
    val crowdBenefitPoints: Flow<CrowdBenefitsPoints?> = combine(
        userBooking,
        hidePoints,
        customerProfile
    ) { booking, hidePoints, customer ->
        crowdBenefitPoints(booking, hidePoints, customer)
    }

    /**
     * Begins in the loading state and is replaced only when getStepsActivateAccount succeeds.
     * Failure or a null member id leaves it loading.
     */
    var stepsActivateAccountUiState by mutableStateOf(StepsActivateAccountUiState(loading = true))
        private set

    data class StepsActivateAccountUiState(
        val memberId: String = "",
        val steps: List<StepActivateAccount> = emptyList(),
        val loading: Boolean = false
    )

    /**
     * Runs on the presenter's own launch scope. The sequence is settings, then profile and hide
     * points, then booking, and banners come last.
     */
    override fun start() {
        launch {
            vibrationHelper.vibrateClick()
            view?.showLoadingDialog()
            // A child coroutine, so the rate popup email work does not hold up the booking load.
            launch {
                loadRatePopupEmail()
            }
            hideRewardsNotificationIfLogged()
            RhgConfirmationReached().track()
            // A settings failure ends start here. Only the loading dialog is hidden, and neither
            // the booking nor the banners are loaded.
            val settingsResult = settingsService.getSettingsPreference()
            if (settingsResult is Either.Left) {
                view?.hideLoadingDialog()
                return@launch
            }
            // right().get() cannot fail here because the Left case has already returned.
            val getSettings =
                settingsResult.right().get()

            // Profile and hide-points failures are ignored, and the flows keep their previous
            // values.
            val loggedUserData = crowdService.getLoggedUserData()
            if (loggedUserData is Either.Right) {
                _customerProfile.emit(loggedUserData.r)
            }
            val hidePointsResult = crowdService.getHidePoints()
            if (hidePointsResult is Either.Right) {
                _hidePoints.emit(hidePointsResult.r)
            }
            // On a booking error the alert is shown, but execution still falls through to
            // getBanners and hides the dialog.
            when (val bookingResult = confirmationService.getBooking(bookingId)) {
                is Either.Left -> view?.showServiceAlertError(bookingResult.l)
                is Either.Right -> {
                    // The booking result destructures into hotel, an optional booking error shown
                    // later in the customer block, the booking, and nullable exchange rates.
                    val (hotel, bookingError, booking, exchangeRates) = bookingResult.r
                    // These three launches run independently of the UI updates below, so their
                    // order relative to the view calls is not fixed.
                    launch {
                        quBitGuestCounterService.increaseHotelBookedCount(hotel.code)
                    }
                    launch { trackBookingConfirmed(booking) }
                    launch { getPreferencesAndTrackAnalytics(booking, hotel, exchangeRates) }
                    // Settings feed the price summary model together with the booking and exchange
                    // rates.
                    val priceSummaryViewModel =
                        ConfirmationPriceSummaryModel(booking, getSettings, exchangeRates)
                    _paymentInfo.emit(
                        ConfirmationPaymentInformation(
                            booking,
                            priceSummaryViewModel
                        )
                    )
                    // The booking flow is emitted after payment info and status, and
                    // crowdBenefitPoints recomputes from it.
                    _bookingStatus.emit(booking.bookingStatus)
                    _userBooking.emit(booking)
                    // For sign-up users the rewards notification is hidden and activation steps
                    // are fetched. That fetch suspends before the view below is filled.
                    if (isSignUpUser) {
                        view?.hideRewardsNotificationIfLoggedOrSignup()
                        getStepsActivateAccount(booking.customer.rewardsNumber)
                    }
                    view?.run {
                        setHotelImage(hotel.image)
                        setPassbook(booking, hotel)
                        setManageReservation(BookingRequest(booking))
                        setRateConditions(RateConditionsViewModel(booking))
                        setCalendarEvent(CalendarEventViewModel(hotel, booking))
                        displayReservationCompletedMessage(booking.customer.email)
                        displayHotel(HotelInfoViewModel(hotel))
                        displaySummary(SummaryInfoConfirmationViewModel(hotel, booking))
                        // Every room is paired with the single stay-level rate, because the
                        // booking carries one rate for all its rooms.
                        val rooms = booking.stayConfirm.rooms.map {
                            ConfirmationRoomsViewModel(
                                roomConfirm = it,
                                checkoutRate = booking.stayConfirm.rate
                            )
                        }

                        displayRoomInfo(rooms)
                        displayCustomer(CustomerInfoViewModel(booking.customer, bookingError))
                        displayShareByEmail(BookingShareViewModel(booking, hotel))
                    }
                }
            }
            // Banners are requested whether or not the booking loaded.
            getBanners()
            view?.hideLoadingDialog()
        }
    }

    /**
     * Tracks analytics only when search preferences load and are non-null. An error or a null
     * value skips all data-layer tracking for this confirmation.
     */
    internal suspend fun getPreferencesAndTrackAnalytics(
        booking: Booking,
        hotel: Hotel,
        exchangeRates: List<ExchangeRate>?
    ) {
        val searchPreferences = confirmationService.getSearchPreferences()
        if (searchPreferences is Either.Right) {
            searchPreferences.r?.let { trackDataLayers(it, hotel, booking, exchangeRates) }
        }
    }


    /**
     * Returns an empty string when the booking has no credit card code or getCardType returns
     * null. On a service error it shows an alert and also returns an empty string. Otherwise it
     * returns the card type's name.
     */
    private suspend fun getCardTypeName(booking: Booking): String {
        val cardType = booking.creditCardCode?.let { creditCardCode ->
            confirmationService.getCardType(creditCardCode)
                ?.fold({ error ->
                    view?.showServiceAlertError(error)
                    null
                }, { cardType: CardType -> cardType.name })
        }
        return cardType ?: ""
    }

    /**
     * Errors are ignored. Each banner is shown only when it exists and its link has a non-empty
     * url; a banner with a null link or a blank url is skipped.
     */
    private suspend fun getBanners() =
        confirmationService.getBanners().fold({

        }, { (promotionalBanner, thirdPartyBanner) ->
            promotionalBanner?.run {
                if (this.link?.url.orEmpty().isEmpty().not())
                    view?.displayPromotionalBanner(promotionalBanner)
            }
            thirdPartyBanner?.run {
                if (this.link?.url.orEmpty().isEmpty().not())
                    view?.displayThirdPartyBanner(thirdPartyBanner)
            }
        })

    /**
     * A null memberId does nothing. On success the state gets the member id and the steps, and
     * loading falls back to its default of false.
     */
    private suspend fun getStepsActivateAccount(memberId: String?) {
        memberId?.let {
            confirmationService.getStepsActivateAccount().fold(
                { },
                { steps ->
                    stepsActivateAccountUiState =
                        StepsActivateAccountUiState(it, steps)
                }
            )
        }
    }

    /**
     * Any successful read of user preferences hides the notification, whatever the value. A
     * failure leaves it visible.
     */
    private fun hideRewardsNotificationIfLogged() {
        confirmationService.getUserPreferences().fold({ // nothing to log here
        }, {
            view?.hideRewardsNotificationIfLoggedOrSignup()
        })
    }

    /**
     * Builds the data layers, fires the confirmation event, then clears the search, booking and
     * upgrade layers. The clearing must come after createAndTrack, or the event would lose its
     * data.
     */
    private suspend fun trackDataLayers(
        searchPreferences: SearchPreferences,
        hotel: Hotel,
        booking: Booking,
        exchangeRates: List<ExchangeRate>?
    ) {
        tagManager.addEventData(HotelEventData(hotel))
        // With no exchange rates both conversions become 0.0 rather than failing.
        val exchangeRateEur = if (exchangeRates != null) exchangeRates.getEur() else 0.0
        val exchangeRateUsd = if (exchangeRates != null) exchangeRates.getUsd() else 0.0
        addBookingDataLayer(exchangeRateEur, exchangeRateUsd, searchPreferences, booking, hotel)
        tagManager.addEventData(ScreenBrandEventData("mall"))
        // The upgrade value layer is set to false before the event. It is removed later by
        // onBackButtonPressed or onDestroyView.
        tagManager.addBookingUpgradeValueAnalyticsDataLayer(false)
        tagManager.createAndTrack(
            ConfirmationScreenEvent,
            UserSignupEventData(isSignUpUser) + RewardsRateEventData(isRewardsRate)
        )
        tagManager.trackAirshipScreen(ScreenName.SCREENCONFIRMATION.title)
        removeDataLayers()
    }

    /**
     * Sends the confirmation to analyticsManager with only the USD rate. It then merges the
     * booking, both price summaries, the rate type and the preferences into a single event-data
     * addition for tagManager.
     */
    private suspend fun addBookingDataLayer(
        exchangeRateEur: Double,
        exchangeRateUsd: Double,
        searchPreferences: SearchPreferences,
        booking: Booking,
        hotel: Hotel
    ) {
        analyticsManager.trackConfirmation(
            booking = booking,
            hotel = hotel,
            exchangeRateUsd = exchangeRateUsd,
            eventData = AnalyticsCommonEventData(
                analyticsCommonPreferences,
                roomConfirmList = booking.stayConfirm.rooms
            )
        )

        tagManager.addEventData(
            BookingReservationEventData(
                booking = booking,
                cartTypeName = getCardTypeName(booking)
            ) +
                BookingPriceSummaryEventData(
                    priceSummary = booking.priceSummary,
                    exchangeRateEur = exchangeRateEur,
                    exchangeRateUsd = exchangeRateUsd,
                ) +
                BookingPriceSummaryUpsellEventData(
                    priceSummary = booking.priceSummary,
                    exchangeRateEur = exchangeRateEur,
                    exchangeRateUsd = exchangeRateUsd,
                ) +
                BookingRateTypeEventData(
                    rateSearchType = booking.rateSearchType,
                    voucherCode = searchPreferences.voucherCode
                ) +
                BookingPreferencesEventData(
                    searchPreferences = searchPreferences,
                    roomNights = booking.stayDates.numberOfNights,
                    bookingStep = BookingStep.CONFIRMATION,
                    rateCode = booking.stayConfirm.rate.code.orEmpty(),
                    roomConfirmList = booking.stayConfirm.rooms
                )
        )
    }

    /**
     * The click-to-call event is tracked even when phone is null and no call is placed.
     */
    fun onPhoneClicked(phone: String?) {
        phone?.let { router.callPhone(it) }
        tagManager.createAndTrack(ClickToCallEvent)
    }

    fun onEmailClicked(email: String?) {
        email?.let { router.sendEmail(it) }
    }

    fun onLocationClicked(hotelCode: String) {
        router.navigateToHotelMap(hotelCode)
    }

    /**
     * Back removes the upgrade value layer before going home. The close button goes home without
     * removing it.
     */
    fun onBackButtonPressed() {
        launch {
            tagManager.removeBookingUpgradeValueAnalyticsDataLayer()
            goToHome()
        }
    }

    /**
     * Example: with a view attached, navigation runs after the rate dialog; with no view, the
     * elvis navigates to the overview right away.
     */
    fun onExploreHotelClicked(hotelCode: String) {
        view?.showRateAppDialog {
            router.navigateToOverview(hotelCode)
        } ?: router.navigateToOverview(hotelCode)
    }

    fun onCloseButtonClicked() {
        launch {
            goToHome()
        }
    }

    /**
     * getBookings yields an error and a detail that are handled independently, so either, both or
     * neither may act. The booking data layer is cleared before navigating home with the detail.
     */
    fun onManageReservationButtonClicked(bookingRequest: BookingRequest) {
        launch {
            view?.showLoadingDialog()
            val (errorGetBookings, bookingDetail) =
                confirmationService.getBookings(bookingRequest)
            bookingDetail?.let { bookingNotNull ->
                tagManager.removeBookingDataLayer()
                view?.showRateAppDialog {
                    router.navigateToHome(bookingNotNull)
                } ?: router.navigateToHome(bookingNotNull)
            }
            errorGetBookings?.run { view?.showServiceAlertError(this) }
            view?.hideLoadingDialog()
        }
    }

    /**
     * Clears the analytics layers and stored search preferences before leaving, so a later search
     * starts without them.
     */
    private fun goToHome() {
        removeDataLayers()
        confirmationService.removeSearchPreferences()
        view?.showRateAppDialog {
            router.navigateToHome()
        } ?: router.navigateToHome()
    }

    /**
     * Removes the search, booking and upgrade layers. This runs after every confirmation event and
     * again on going home.
     */
    private fun removeDataLayers() {
        tagManager.removeSearchDataLayer()
        tagManager.removeBookingDataLayer()
        tagManager.removeBookingUpgrade()
    }

    fun onCancellationAndRateDetailClicked(rateConditionsViewModel: RateConditionsViewModel) {
        router.navigateToRateConditions(rateConditionsViewModel)
    }

    fun onMakeAnotherReservationButtonClicked() {
        view?.showRateAppDialog {
            router.navigateToSearchBar()
        } ?: router.navigateToSearchBar()
    }

    fun onBannerClicked(url: String?) {
        view?.showRateAppDialog {
            // completeUrl receives the possibly null url as its path.
            router.navigateToBrowser(completeUrl(path = url))
        } ?: router.navigateToBrowser(completeUrl(path = url))
    }

    fun onSaveAsPdfClicked(uri: Uri) {
        router.openPdf(uri)
    }

    fun onSendToCalendarClicked(eventViewModel: CalendarEventViewModel) {
        view?.addEventToCalendar(eventViewModel)
        tagManager.createAndTrack(AddReservationToCalendarEvent)
    }

    /**
     * Sends the user to settings so that a denied permission can be granted there.
     */
    fun onPermissionDenied() {
        router.navigateToSettings()
    }

    /**
     * The loading dialog wraps the passbook request, and it is hidden after both success and
     * failure.
     */
    fun downloadPassbook(booking: Booking, hotel: Hotel) {
        launch {
            view?.showLoadingDialog()
            val result = passbookService.getPassBook(booking, hotel)
            result.fold(
                { handlePassbookError(it) },
                { view?.savePassbook(it) }
            )
            view?.hideLoadingDialog()
        }
    }

    fun openPassbook(passbookUri: Uri) {
        router.navigateToPassBook(passbookUri)
    }

    /**
     * A 404 or 500 from the passbook service shows the dedicated passbook message. Any other error
     * shows the generic service alert. The result is null when no view is attached.
     */
    internal fun handlePassbookError(exception: DomainException): Unit? =
        if (exception.isHttpCodeNotFound() || exception.isHttpCodeInternalServerError()) {
            view?.showErrorDownloadingPassbook()
        } else {
            view?.showServiceAlertError(exception)
        }

    fun onShareByEmailClicked(text: String) {
        router.sendEmail(body = text)
    }

    /**
     * Clears the upgrade value layer and the crowd cache when the view is destroyed.
     */
    fun onDestroyView() {
        tagManager.removeBookingUpgradeValueAnalyticsDataLayer()
        crowdService.cleanCrowdCache()
    }

    /**
     * Runs afterDialog through the rate-app dialog, or invokes it directly when that call yields
     * null.
     */
    private fun showRateAppDialogIfPossible(afterDialog: () -> Unit) {
        view?.showRateAppDialog(afterDialog) ?: afterDialog.invoke()
    }

}
