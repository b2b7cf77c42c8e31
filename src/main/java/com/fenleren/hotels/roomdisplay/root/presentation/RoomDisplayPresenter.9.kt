package com.fenleren.hotels.roomdisplay.root.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.filterByPaymentMethodRate
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.external_booking.domain.ExternalBookingService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RateFilters
import org.funktionale.either.Either

class RoomDisplayPresenter(
    private val settingsService: SettingsService,
    internal val service: RoomDisplayService,
    internal val router: Router,
    internal val hotelCode: String,
    private val deepLinkWithStackRouter: DeepLinkRouter,
    private val externalBookingService: ExternalBookingService
) : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {
    private lateinit var searchPreferences: SearchPreferences

    /**
     * Each flag only narrows the list when it is set, so with every flag off only the
     * payment-method filter removes rates. The filters are independent, so their order does not
     * change the result.
     */
    private fun applyRateFilters(
        rates: List<Rate>,
        paymentMethod: RoomDisplayPaymentMethod,
        rateFilters: RateFilters
    ): List<Rate> = rates
        .filterByPaymentMethodRate(paymentMethod)
        .filter { !rateFilters.accessible || it.accessible }
        .filter { !(rateFilters.freeCancellation && !it.hasFreeCancellation) }
        .filter { !(rateFilters.breakFast && !it.breakfastIncluded) }

    override fun openDeepLinkOrWebView(link: String) {
        launch {
            // A false result means no deep link matched, so the same link opens in the common web
            // view instead.
            if (!deepLinkWithStackRouter.navigateWithLink(link)) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }

    fun openExternalBooking() {
        launch {
            view?.showLoadingDialog()
            // The booking URL is only requested once the hotel has been loaded.
            service.getHotel(hotelCode).inlineFlatMap { hotel: Hotel ->
                externalBookingService.getExternalBookingUrl(hotel.code)
                    .fold({ }, { url -> openDeepLinkOrWebView(url) })
                Either.Right(hotel)
            }
            // This runs after the lookup whether the hotel loaded or not, so the dialog never
            // stays open on a failed result.
            view?.hideLoadingDialog()
        }
    }

    private fun createDeeplink(): String {
        // searchPreferences must be assigned before this runs, or the lateinit access throws.
        val paramsForDeeplink = searchPreferences.getParamsForDeeplink()
        // Falls back to "en-us" when the settings cannot be read or give no language.
        val languageWithoutApp = settingsService.getSettingsPreference().getOrNull()?.languageWithoutApp() ?: "en-us"
        return "https://www.hotels.example/$languageWithoutApp/booking/room-display?$paramsForDeeplink"
    }

    fun shareScreenShot(view: Uri, text: String) {
        router.shareTextAndUri(view, text)
    }

    data class RedeemPointsMessage(val hasAwardNight: Boolean, val firstName: String, val points: Int)
}
