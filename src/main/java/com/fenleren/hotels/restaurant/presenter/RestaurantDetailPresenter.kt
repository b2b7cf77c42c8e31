/*
 * Drives the restaurant detail screen. `start` loads the restaurant, its hotel and its review
 * summary for the given hotel and restaurant codes, then hands each section to the attached view.
 * The click handlers pass user actions on to the router. The loaded hotel is kept in a lateinit
 * field that `start` and `onViewNotVisible` share, and the analytics report can run before loading
 * has finished. Links go to the deep-link router first and fall back to an in-app web view.
 */
package com.fenleren.hotels.restaurant.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.DataLayer
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ClickToCallEvent
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentEventData
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.PropertyPageNames
import com.fenleren.hotels.common.domain.getPropertyMessages
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.restaurant.domain.Menu
import com.fenleren.hotels.restaurant.domain.RestaurantDetailService
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewsSummaryViewModel
import org.funktionale.either.Either

class RestaurantDetailPresenter(
    override var view: RestaurantDetailView?,
    private val service: RestaurantDetailService,
    private val router: Router,
    private val hotelCode: String,
    private val restaurantCode: String,
    private val tagManager: TagManager,
    private val deepLinkWithStackRouter: DeepLinkRouter
) : ViewModel(), ViewPresenter<RestaurantDetailView>, WebViewNavigator {

    /**
     * Set only after a detail load returns a result. Readers must check `isInitialized` first, as
     * `onViewNotVisible` does, or Kotlin throws on access.
     */
    private lateinit var hotel: Hotel

    override fun start() {
        launch {
            // The error and the result are checked separately, so the code below still runs
            // whenever a result is present.
            val (error, result) = service.getRestaurantDetail(hotelCode, restaurantCode)
            // A not-found error shows the not-found state; any other error the generic service alert.
            if (error != null) {
                if (error.isHttpCodeNotFound()) view?.showRestaurantNotFound() else view?.showServiceAlertError(error)
            }
            // A null result ends the coroutine here, after any error has been shown, so the view
            // never receives `finishLoading` in that case.
            val (_hotel, restaurant, summary) = result ?: return@launch
            hotel = _hotel

            // Rating is only used for analytics; a failed lookup is ignored
            val ratingResult = service.getRating(hotelCode)
            if (ratingResult is Either.Right) {
                tagManager.addEventData(HotelEventData(hotel, ratingResult.r.bubbleRating))
                tagManager.addScreenBrandDataLayer(hotel.brand.name)
            }

            view?.run {
                displayHotelName(hotel.name)
                // Only messages for the restaurant detail page are kept, and a null or empty list
                // shows nothing.
                restaurant.notificationMessages?.getPropertyMessages(PropertyPageNames.RESTAURANT_DETAIL)
                    ?.takeIf { it.isNotEmpty() }?.let {
                        displayInfoMessages(it)
                    }
                displayGallery(restaurant.externalImages.map { ImageViewModel(it) })
                displayRestaurantInfo(restaurant)
                restaurant.getRestaurantHours()?.takeIfNotEmpty()?.let { displayOpeningHours(it) }

                // An empty menu list is still passed on; only a null list skips
                // `displayMenuButton`.
                restaurant.menus?.let { displayMenuButton(it) }
                // Table booking is set up only for a non-empty phone number, and the email button
                // follows the same rule.
                restaurant.phone?.let { phone ->
                    if (phone.isNotEmpty()) setupTableBooking(phone)
                }
                restaurant.email?.let { if (it.isNotEmpty()) displayEmailButton(it) }
                summary?.let { displayReviewSummary(ReviewsSummaryViewModel(it)) }
                // The price bar is shown only when the hotel is not external.
                showPriceBottomBar(!hotel.isExternal)
                // Runs last, after every section has been handed to the view.
                finishLoading()
            }
        }
    }

    fun onImageGalleryClicked(images: List<ImageViewModel>, position: Int) {
        // `position` must be a valid index into `images`, or the lookup throws; the zoom opens on
        // that image's id.
        router.navigateToGalleryZoom(images, images[position].id)
    }

    fun onMenuClicked(menu: Menu) {
        router.navigateToPdfViewer(menu.pdfUrl)
    }

    fun openPhone(phoneNumber: String) {
        router.callPhone(phoneNumber)
        // Tracked right after the call request, with no check on whether the call was placed.
        tagManager.createAndTrack(ClickToCallEvent)
    }

    fun onEmailClicked(email: String) {
        router.sendEmail(email)
    }

    fun onViewNotVisible(screenPercent: Int) {
        val screenName = ScreenName.SCREENHOTELSHOTELNAMERESTAURANTS.title
        // Falls back to an empty hotel name when the screen is reported before `start` has loaded
        // the hotel.
        val hotelName = if (::hotel.isInitialized) hotel.name else ""
        val screenNameWithHotelName = ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(screenName, hotelName).toLowerCaseForAnalytics()
        tagManager.addScreenDataLayer(screenNameWithHotelName, ScreenCategory.CATEGORYWEBEXTRA.title)
        tagManager.addEventData(ScreenPercentEventData(screenPercent))
        // The screen and percent data are added before `trackView`, which is given the hotel,
        // screen percent and screen brand keys.
        tagManager.trackView(screenNameWithHotelName, DataLayer.HOTEL, DataLayer.SCREEN_PERCENT, DataLayer.SCREEN_BRAND)
        tagManager.trackAirshipScreen(screenNameWithHotelName)
    }

    override fun openDeepLinkOrWebView(link: String) {
        launch {
            // When the deep-link router does not handle the link, it is opened in the common web
            // view instead.
            if (!deepLinkWithStackRouter.navigateWithLink(link)) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }

}
