/*
 * Drives the cancel-booking confirmation screen. On start it registers the screen with the tag
 * manager's data layer, view tracking and Airship screen tracking. On confirm it runs the
 * cancellation service call inside launch, with a loading dialog around the call. It then either
 * stores the result on the reservation and routes to the confirmation screen, or shows the service
 * error. The view is nullable, so each call on it is skipped once it is null.
 */
package com.fenleren.hotels.bookings.cancelbooking.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingService
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.TealiumEventsTitle
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.main.router.MainRouter

class CancelBookingPresenter(
    override var view: CancelBookingView?,
    private val service: CancelBookingService,
    private val mainRouter: MainRouter,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<CancelBookingView> {

    override fun start() {
        tagManager.addScreenDataLayer(ScreenName.SCREENREWARDSMYRESCANCELRES.title, ScreenCategory.CATEGORYREWARDS.title)
        tagManager.trackView(ScreenName.SCREENREWARDSMYRESCANCELRES.title)
        tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSMYRESCANCELRES.title)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun onConfirmCancelButtonClicked(
        cancelReservation: CancelReservation,
        cancelReservationInfo: CancelReservationInfo
    ) {
        launch {
            view?.showLoadingDialog()
            // The error and result are checked independently below. The hotel code comes from the
            // stay, and falls back to the cancel policies when the stay or its code is null. The
            // rooms list must not be empty, since first() throws otherwise.
            val (err, result) = service.cancelBooking(
                cancelReservation.cancelPolicies.bookingId,
                cancelReservation.stay?.hotelCode ?: cancelReservation.cancelPolicies.hotelCode,
                cancelReservation.reservationId,
                cancelReservationInfo.rooms.first().mainGuest.firstName,
                cancelReservationInfo.rooms.first().mainGuest.lastName
            )
            // The dialog is hidden before either branch, so it closes on both success and error.
            view?.hideLoadingDialog()
            result?.let {
                tagManager.trackEvent(TealiumEventsTitle.CANCELLATION_SUCCESSFUL.title)
                // The result is written onto cancelReservation before navigating, so the object
                // handed to the router already carries it.
                cancelReservation.cancelBooking = it
                mainRouter.navigateToConfirmCancelBooking(cancelReservation, cancelReservationInfo)
            }
            err?.let {
                view?.showServiceAlertError(it)
            }
        }
    }

    fun onBackButtonClicked() {
        mainRouter.goToBack()
    }
}
