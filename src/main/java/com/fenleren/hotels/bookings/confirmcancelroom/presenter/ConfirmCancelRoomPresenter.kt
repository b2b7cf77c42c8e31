/*
 * Presenter for the screen confirming a room cancellation. When the view calls viewReady, it sends
 * screen and cancellation data to the tag manager, tracks the view, and then drops the
 * cancellation data. Button handlers either open the booking summary through the main router, or
 * clear search preferences and return to the search bar.
 */
package com.fenleren.hotels.bookings.confirmcancelroom.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings.confirmcancelroom.domain.ConfirmCancelRoomService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.DataLayer
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ReservationCancellationAnalyticsEntity
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.main.router.MainRouter

class ConfirmCancelRoomPresenter(
    private val service: ConfirmCancelRoomService,
    private val mainRouter: MainRouter,
    private val router: Router,
    private val tagManager: TagManager,
    private val cancelRoom: CancelRoom,
    private val cancelReservationInfo: CancelReservationInfo

) : ViewModel() {
    fun viewReady() {
        trackDataLayer()
    }

    private fun trackDataLayer() {
        tagManager.addScreenDataLayer(
            ScreenName.SCREENREWARDSMYRESCANCELROOMCONF.title,
            ScreenCategory.CATEGORYREWARDS.title
        )
        // Added before trackView so the tracked view can include the cancellation details.
        tagManager.addReservationCancellationDataLayer(
            ReservationCancellationAnalyticsEntity(
                cancelRoom.cancelBooking,
                cancelReservationInfo
            )
        )
        tagManager.trackView(
            ScreenName.SCREENREWARDSMYRESCANCELROOMCONF.title,
            DataLayer.RESERVATION_CANCELLATION
        )
        tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSMYRESCANCELROOMCONF.title)
        // Removed right after tracking so the cancellation data does not stay in the tag manager
        // after this view.
        tagManager.removeReservationCancellationDataLayer()
    }

    fun navigateToBookingsSummary() {
        // With an invalid booking request, nothing happens and the user stays on this screen.
        if (cancelRoom.bookingRequest.isValid) {
            mainRouter.navigateToBookingsSummary(cancelRoom.bookingRequest)
        }
    }

    fun onMakeAnotherReservationButton() {
        // The Either result is ignored, so navigation to the search bar happens even if clearing
        // fails.
        launch {
            service.removeSearchPreferences()
            router.navigateToSearchBar()
        }
    }

}
