/*
 * ViewModel for the screen shown after a booking is cancelled. When the view is ready it sends
 * cancellation analytics through the tag manager, and its button handlers route the user either to
 * the search bar or to the bookings root. Analytics, removal of search preferences and the
 * preferences lookup each run inside `launch` blocks.
 */
package com.fenleren.hotels.bookings.confirmcancelbooking.presenter

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.bookings.confirmcancelbooking.domain.CancelPolicies
import com.fenleren.hotels.bookings.confirmcancelbooking.domain.ConfirmCancelBookingService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.DataLayer
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ReservationCancellationAnalyticsEntity
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.searchbar.root.MyBookingsArgs

import org.funktionale.either.Either

class ConfirmCancelBookingPresenter(
    private val service: ConfirmCancelBookingService,
    private val mainRouter: MainRouter,
    private val router: Router,
    private val tagManager: TagManager
) : ViewModel() {

    fun viewReady(cancelReservation: CancelReservation, cancelReservationInfo: CancelReservationInfo) {
        launch {
            trackDataLayer(cancelReservationInfo, cancelReservation)
        }
    }

    // Tracking happens only when both the EUR and the USD exchange rates could be loaded.
    private suspend fun trackDataLayer(cancelReservationInfo: CancelReservationInfo, cancelReservation: CancelReservation) {
        val exchangeRatesEUR = when (val resultEUR = service.getExchangeRates("EUR")) {
            is Either.Left -> return
            is Either.Right -> resultEUR.r
        }
        // The USD rates are requested only after the EUR request has returned successfully, so the
        // two calls run one after the other. A failure in either one skips all tracking without
        // any error.
        val resultUSD = service.getExchangeRates("USD")
        if (resultUSD is Either.Right) {
            val exchangeRatesUSD = resultUSD.r
            tagManager.addScreenDataLayer(ScreenName.SCREENREWARDSMYRESCANCELRESCONF.title, ScreenCategory.CATEGORYREWARDS.title)
            // The cancellation data layer is added before `trackView` and removed after it, so
            // this order has to stay.
            tagManager.addReservationCancellationDataLayer(
                ReservationCancellationAnalyticsEntity(cancelReservation, cancelReservationInfo, exchangeRatesEUR, exchangeRatesUSD)
            )
            tagManager.trackView(ScreenName.SCREENREWARDSMYRESCANCELRESCONF.title, DataLayer.RESERVATION_CANCELLATION)
            tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSMYRESCANCELRESCONF.title)
            tagManager.removeReservationCancellationDataLayer()
        }
    }

    /**
     * Back press behaves exactly like the view-another-reservation button.
     */
    fun onBackPressed() {
        onViewAnotherReservationButtonClicked()
    }

    fun onMakeAnotherReservationButton(cancelPolicies: CancelPolicies) {
        // Passes the cancel policies to the search bar through `MyBookingsArgs`, while
        // `onMakeNewReservationButton` opens it with no arguments.
        router.navigateToSearchBar(myBookingsArgs = MyBookingsArgs(cancelPolicies))
    }

    fun onMakeNewReservationButton() {
        launch {
            // Both steps run in the same coroutine, so navigation happens only after removal has
            // finished.
            service.removeSearchPreferences()
            router.navigateToSearchBar()
        }
    }

    fun onViewAnotherReservationButtonClicked() {
        launch {
            // The result is destructured into an error and preferences. An error maps to
            // `navigateToBookingsRoot(false)` and present preferences map to
            // `navigateToBookingsRoot(true)`. If neither is set, nothing happens.
            val (error, preferences) = service.getUserPreferences()
            if (error != null) {
                mainRouter.navigateToBookingsRoot(false)
            }
            if (preferences != null) {
                mainRouter.navigateToBookingsRoot(true)
            }
        }
    }
}
