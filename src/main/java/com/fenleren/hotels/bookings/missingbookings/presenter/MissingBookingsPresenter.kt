/*
 * Drives the find-your-reservation form. start records screen analytics and prefills customer
 * details in the background, and focus changes and the find button check whether the three fields
 * are filled. On submit the booking is fetched only when every field has text. The router then
 * opens the summary, or the view reports a cancelled booking or a service error. The view may be
 * null, so every call on it is null-safe, and a null view makes all fields count as empty.
 */
package com.fenleren.hotels.bookings.missingbookings.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings.missingbookings.domain.MissingBookingsService
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.TealiumEventsTitle
import com.fenleren.hotels.common.analytics.datalayer.FormAnalyticsEntity
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.main.router.MainRouter

class MissingBookingsPresenter(
    override var view: MissingBookingsView?,
    private val mainRouter: MainRouter,
    private val service: MissingBookingsService,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<MissingBookingsView> {

    companion object {
        /**
         * Matched exactly and case-sensitively against each room's stay status.
         */
        private const val CANCELLED_STAY_STATUS = "Cancelled"
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun start() {
        tagManager.addScreenDataLayer(ScreenName.SCREENREWARDSFINDYOURRESERVATION.title, ScreenCategory.CATEGORYREWARDS.title)
        tagManager.trackView(ScreenName.SCREENREWARDSFINDYOURRESERVATION.title)
        tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSFINDYOURRESERVATION.title)
        // Prefill runs in a coroutine, so start returns before customer info arrives.
        launch {
            loadPrefilledCustomerInfo()
        }
    }

    fun onFirstNameFocusChanged() {
        validateIfNameIsFilled()
    }

    fun onLastNameFocusChanged() {
        validateIfLastNameIsFilled()
    }

    fun onBookingNumberFocusChanged() {
        validateIfBookingNumberIsFilled()
    }

    /**
     * Null view or empty text counts as unfilled, but whitespace-only text counts as filled.
     */
    private fun isFirstNameFilled(): Boolean = !view?.firstName.isNullOrEmpty()

    private fun isLastNameFilled(): Boolean = !view?.lastName.isNullOrEmpty()

    private fun isBookingNumberFilled(): Boolean = !view?.bookingNumber.isNullOrEmpty()

    private fun validateIfNameIsFilled() {
        when {
            !isFirstNameFilled() -> {
                view?.showMissingFirstNameError()
            }
            else -> {
                view?.hideFirstNameError()
            }
        }
    }

    private fun validateIfLastNameIsFilled() {
        when {
            !isLastNameFilled() -> {
                view?.showMissingLastNameError()
            }
            else -> {
                view?.hideLastNameError()
            }
        }
    }

    private fun validateIfBookingNumberIsFilled() {
        when {
            !isBookingNumberFilled() -> {
                view?.showMissingBookingNumberError()
            }
            else -> {
                view?.hideBookingNumberError()
            }
        }
    }

    /**
     * Refreshes the error state of all three fields, not only the first missing one.
     */
    private fun updateFormValidationErrors() {
        validateIfNameIsFilled()
        validateIfLastNameIsFilled()
        validateIfBookingNumberIsFilled()
    }

    private suspend fun loadPrefilledCustomerInfo() {
        view?.showLoadingDialog()

        // Both lambdas hide the loading dialog. Only the second shows info, and only when its
        // value is non-null.
        service.getCustomerInfo().fold({
            view?.hideLoadingDialog()
        }, {
            view?.hideLoadingDialog()
            it?.let { view?.showCustomerInfo(it) }
        })
    }

    fun onFindReservationButton() {
        launch {
            // The errors are updated before the early return, so every empty field is flagged on a
            // failed submit.
            updateFormValidationErrors()
            view?.hideKeyboardScreen()
            if (!isFirstNameFilled() || !isLastNameFilled() || !isBookingNumberFilled()) return@launch
            trackFormDataLayer()
            // The non-null assertions rely on the filled check made just above.
            val request = BookingRequest(
                    firstName = view?.firstName!!,
                    lastName = view?.lastName!!,
                    bookingId = view?.bookingNumber!!)

            val response = service.getBooking(request)
            // The error and the booking detail are handled independently, so if both are non-null,
            // both paths run.
            val (error: DomainException?, bookingDetail) = response
            bookingDetail?.let {
                trackEventFormSubmission()
                // Only show the summary if at least one room is still active
                if (it.rooms.any { room -> room.stayStatus != CANCELLED_STAY_STATUS }) {
                    // Rooms with statuses "Cancelled" and "Confirmed" lead here. All "Cancelled",
                    // or an empty room list, shows the cancelled message instead.
                    mainRouter.navigateToBookingsSummary(request)
                } else {
                    view?.showBookingCanceled()
                }
            }
            // The alert is shown after any navigation or cancelled message triggered by the same
            // response.
            error?.let {
                view?.showServiceAlertError(it)
            }
        }
    }

    fun onBackButtonClicked() {
        mainRouter.goToBack()
    }

    /**
     * The form data layer added before the request is removed only after a booking detail arrives.
     */
    private fun trackEventFormSubmission() {
        tagManager.trackEvent(TealiumEventsTitle.FORM_SUBMISSION.title)
        tagManager.removeFormDataLayer()
    }

    private fun trackFormDataLayer() = tagManager.addFormDataLayer(FormAnalyticsEntity("find_your_reservation_form"))

}
