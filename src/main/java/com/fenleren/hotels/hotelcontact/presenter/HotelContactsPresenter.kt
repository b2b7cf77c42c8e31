/*
 * Loads a hotel's contact details for one hotel code and pushes them into the view, while
 * recording analytics through the tag manager. `start` fetches the data in a coroutine. It stores
 * the hotel and the dispute-resolution link in late-initialised fields that later handlers read,
 * so those handlers depend on `start` having finished. The click handlers hand email, phone and
 * link actions to the router. `onViewNotVisible` reports screen-visibility analytics.
 * `openDeepLinkOrWebView` first tries deep-link navigation and falls back to an in-app web view.
 */
package com.fenleren.hotels.hotelcontact.presenter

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
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.PropertyPageNames
import com.fenleren.hotels.common.domain.getPropertyMessages
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.hotelcontact.data.GetHotelContactResponse
import com.fenleren.hotels.hotelcontact.domain.GetHotelContactService
import org.funktionale.either.Either

@SuppressWarnings("TooManyFunctions")
class HotelContactsPresenter(
    override var view: HotelContactsView?,
    private val service: GetHotelContactService,
    private val router: Router,
    private val hotelCode: String,
    private val tagManager: TagManager,
    private val deepLinkWithStackRouter: DeepLinkRouter
) : ViewModel(), ViewPresenter<HotelContactsView>, WebViewNavigator {

    /**
     * Set only in `start`, after the contact request succeeds and a view is attached.
     */
    private lateinit var hotel: Hotel
    /**
     * Assigned only when the response carries a non-empty link; otherwise it stays unset.
     */
    private lateinit var linkDisputeResolution: String

    public override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressWarnings("ReturnCount")
    override fun start() {
        launch {
            // On a failed contact request the coroutine returns before any view call, so
            // `finishLoading` is not reached.
            val hotelResult: GetHotelContactResponse = when (val result = service.getHotelContact(hotelCode)) {
                is Either.Left -> return@launch
                is Either.Right -> result.r
            }

            // The view is captured once, so every later call in this block goes to the same
            // instance even if the property changes.
            val view = view ?: return@launch
            hotel = hotelResult.hotel
            val hotelContact = hotelResult.hotelContact

            // A failed rating request only skips the analytics data
            when (val ratingResult = service.getRating(hotelCode)) {
                is Either.Left -> Unit
                is Either.Right -> {
                    val ratingResponse: RatingResponse = ratingResult.r
                    tagManager.addEventData(HotelEventData(hotel, ratingResponse.bubbleRating))
                    tagManager.addScreenBrandDataLayer(hotel.brand.name)
                }
            }

            view.displayToolbarHotelName(hotel.name)
            // The header appears only when the messages exist and at least one of them is for the
            // contact page.
            hotelContact.notificationMessages
                ?.let { messages -> messages.getPropertyMessages(PropertyPageNames.CONTACT) }
                ?.takeIf { list -> list.isNotEmpty() }
                ?.let { temporaryMessages -> view.displayHotelHeader(temporaryMessages) }

            view.displayHotelContact(hotelContact.contacts)

            val link = hotelContact.linkDisputeResolution
            // When the link is null or empty, the dispute-resolution entry stays hidden and the
            // field is never set.
            if (link.isNullOrEmpty().not()) {
                view.showLinkDisputeResolution()
                linkDisputeResolution = link!!
            }

            // The price bar is shown only for hotels that are not external.
            view.showPriceBottomBar(!hotel.isExternal)

            view.finishLoading()
        }
    }

    fun clickEmail(email: String) {
        router.sendEmail(email)
    }

    fun clickPhone(phone: String) {
        router.callPhone(phone)
        tagManager.createAndTrack(ClickToCallEvent)
    }

    fun onLinkDisputeResolutionClicked() {
        // Reads both late-initialised fields, so it relies on `start` having shown the dispute
        // link first. The stored link is combined with a fixed base address.
        router.navigateToLinkDisputeResolution(
            hotelName = hotel.name,
            linkDisputeResolution = completeImageUrl(
                "https://europa.eu/european-union/index_de/",
                linkDisputeResolution
            )
        )
    }

    fun onViewNotVisible(screenPercent: Int) {
        val screenTitle = ScreenName.SCREENHOTELSHOTELNAMECONTACT.title
        // Falls back to an empty name when `start` has not yet set the hotel.
        val hotelName = if (this::hotel.isInitialized) hotel.name else ""
        val screenName =
            ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(screenTitle, hotelName)
                .toLowerCaseForAnalytics()
        tagManager.addScreenDataLayer(
            screenName = screenName,
            screenCategory = ScreenCategory.CATEGORYWEBEXTRA.title
        )
        tagManager.addEventData(ScreenPercentEventData(screenPercent))
        // Tracks the view together with the hotel, screen-percent and brand data added earlier.
        tagManager.trackView(
            screenName,
            DataLayer.HOTEL,
            DataLayer.SCREEN_PERCENT,
            DataLayer.SCREEN_BRAND
        )
        tagManager.trackAirshipScreen(screenName)
    }

    override fun openDeepLinkOrWebView(link: String) {
        launch {
            // When the deep-link router reports no navigation, the link opens in the common web
            // view instead.
            val isNavigated = deepLinkWithStackRouter.navigateWithLink(link)
            if (!isNavigated) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }
}
