/*
 * Drives the find-your-reservation form. Field focus handlers toggle missing-value errors on the
 * view. A search click checks all three fields and, when the request is valid, looks up the
 * booking while a loading dialog is shown. A found booking is routed by its condition to a view
 * message or the booking summary. A failure leads to a corporate-account dialog or an alert, and
 * analytics events are sent along each path.
 */
package com.fenleren.hotels.bookings.root.presenter

import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.bookings.mybookings.interactor.GetMyBookingsService
import com.fenleren.hotels.china.domain.ChinaRegionService
import com.fenleren.hotels.common.CorporateDialogViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.TealiumEventsTitle
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.enums.BookingCondition
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.language.domain.AppLanguageService
import com.fenleren.hotels.main.router.MainRouter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import org.funktionale.either.Either

/**
 * The view is nullable and every call on it uses ?., so any call made while no view is attached is
 * skipped.
 */
class BookingsPresenter(
    override var view: BookingsView?,
    private val bookingsService: GetMyBookingsService,
    private val chinaRegionService: ChinaRegionService,
    languageService: AppLanguageService,
    private val tagManager: TagManager,
    private val router: Router,
    private val mainRouter: MainRouter
) : CorporateDialogViewModel(languageService, router), ViewPresenter<BookingsView> {

    /**
     * Starts collecting at once in viewModelScope and reads false until the single region check
     * emits. The flow emits only once, so the value is never refreshed afterwards.
     */
    val isInChina: StateFlow<Boolean> = flow<Boolean> {
        emit(chinaRegionService.isInChina())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun onDestroy() {
        // The qualified super call runs only the ViewPresenter implementation of onDestroy.
        super<ViewPresenter>.onDestroy()
    }

    override fun start() {
        // Sets the screen name and category on the data layer first, then reports the same screen
        // name as a tracked view and as an Airship screen.
        tagManager.addScreenDataLayer(
            ScreenName.SCREENREWARDSFINDYOURRESERVATION.title,
            ScreenCategory.CATEGORYREWARDS.title
        )

        tagManager.trackView(ScreenName.SCREENREWARDSFINDYOURRESERVATION.title)
        tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSFINDYOURRESERVATION.title)
    }

    fun onSearchButtonClicked(firstName: String, lastName: String, bookingNumber: String) {
        launch {
            // Error toggles are updated for all three fields before the request is built, so every
            // empty field is flagged even when no lookup is sent.
            updateFormValidationErrors(firstName, lastName, bookingNumber)

            BookingRequest(firstName, lastName, bookingNumber).apply {
                // Whether the lookup is sent depends on BookingRequest's own isValid, not on the
                // emptiness checks above.
                if (isValid) {
                    openBooking(this)
                }
            }
        }
    }

    private suspend fun openBooking(request: BookingRequest) {
        view?.showLoadingDialog(true)

        // Success is not returned here: the service hands the request and its condition to the
        // callback, which routes it through onBookingSuccess.
        val result = bookingsService.getBookingDetail(request) { bookingRequest, bookingCondition ->
            onBookingSuccess(bookingCondition, bookingRequest)
        }.left().e

        // Only the failure side needs handling; success is reported through the callback
        if (result is Either.Left) {
            (result.l as DomainException).let {
                // A corporate-login refusal opens the corporate dialog. Any other domain error is
                // shown as a service alert.
                if (it.isApiProblem(ApiProblem.LOYALTY_USER_CORPORATE_LOGIN_NOT_ALLOWED)) {
                    showCorporateAccountDialog()
                } else {
                    view?.showServiceAlertError(it)
                }
                // Runs in both branches, so every handled failure sends a form-error event
                // carrying the exception message.
                trackEventFormError(it.message)
            }
        }

        // Reached after the success callback and after a handled failure, so the dialog is hidden
        // on both paths.
        view?.hideLoadingDialog()
    }

    private fun onBookingSuccess(bookingCondition: BookingCondition, bookingRequest: BookingRequest) {
        // The submission event is sent before branching, so all three conditions are counted.
        trackEventFormSubmission()

        // PAST and CANCELLED stay on this screen with a message, and only ONGOING navigates to the
        // summary with the original request.
        when (bookingCondition) {
            BookingCondition.PAST ->
                view?.showBookingPast()
            BookingCondition.CANCELLED ->
                view?.showBookingCanceled()
            BookingCondition.ONGOING ->
                mainRouter.navigateToBookingsSummary(bookingRequest)
        }
    }
    private fun trackEventFormSubmission() {
        tagManager.trackEvent(
            TealiumEventsTitle.FORM_SUBMISSION.title
        )
    }
    private fun trackEventFormError(message: String?) {
        val map = HashMap<String, String>().apply {
            put("form_name", "find_your_reservation_form")
            // A null message is sent as an empty string, so the key is always present in the
            // event.
            put("form_error_value", message ?: "")
        }
        tagManager.trackEvent(
            TealiumEventsTitle.FORM_ERROR.title,
            map
        )
    }

    fun onFirstNameFocusChanged(firstName: String) {
        validateIfNameIsFilled(firstName)
    }

    fun onLastNameFocusChanged(lastName: String) {
        validateIfLastNameIsFilled(lastName)
    }

    fun onBookingNumberFocusChanged(bookingNumber: String) {
        validateIfBookingNumberIsFilled(bookingNumber)
    }

    private fun validateIfNameIsFilled(firstName: String) {
        // isEmpty rather than isBlank is used here, so a value of " " counts as filled and shows
        // no error.
        view?.toggleMissingFirstNameError(firstName.isEmpty())
    }

    private fun validateIfLastNameIsFilled(lastName: String) {
        view?.toggleMissingLastNameError(lastName.isEmpty())
    }

    private fun validateIfBookingNumberIsFilled(bookingNumber: String) {
        view?.toggleMissingBookingNumberError(bookingNumber.isEmpty())
    }

    private fun updateFormValidationErrors(firstName: String, lastName: String, bookingNumber: String) {
        validateIfNameIsFilled(firstName)
        validateIfLastNameIsFilled(lastName)
        validateIfBookingNumberIsFilled(bookingNumber)
    }

    fun onBackButtonClicked() {
        mainRouter.goToBack()
        // Navigates back first, then clears the booking data layer from analytics.
        tagManager.removeBookingDataLayer()
    }

    fun openClearHistoryForm() {
        // Opens a fixed contact page in the common web view through the fragment router, not the
        // main router.
        router.navigateToCommonWebViewActivity("https://www.stay-group.example/en-us/contact-us")
    }
}
