/*
 * Drives the hotel map screen. start loads the hotel map from the service, caches the hotel, its
 * coordinates and its name, and then pushes the name, address, how-to-arrive entries, temporary
 * messages and price bar to the view. The directions handler and the visibility analytics read
 * these cached fields later. Until a load succeeds, the directions button does nothing and the
 * analytics report an empty hotel name. All analytics go through the TagManager.
 */
package com.fenleren.hotels.hotelmap.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.DataLayer
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentEventData
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.getPropertyMessages
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.hotelmap.domain.HotelMapService
import com.fenleren.hotels.hotelmap.presenter.viewmodel.HotelAddressViewModel
import org.funktionale.either.Either

class HotelMapPresenter(
    override var view: HotelMapView?,
    private val service: HotelMapService,
    private val router: Router,
    private val hotelCode: String,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<HotelMapView> {

    private var coordinates: Coordinate? = null
    private var hotel: Hotel? = null
    private var hotelName: String? = null

    override fun start() {
        launch {
            view?.showLoadingDialog()
            val hotelMap = service.getHotelMap(hotelCode)
            when (hotelMap) {
                is Either.Left -> view?.hideLoadingDialog()
                is Either.Right -> {
                    val response = hotelMap.r
                    // If the view was detached during the load, this returns before anything is
                    // cached, so the fields stay null and no rating analytics are sent.
                    val v = view ?: return@launch
                    val h = response.hotel

                    hotel = h
                    coordinates = h.coordinates
                    hotelName = h.name

                    // A rating failure is ignored. Hotel event and brand data are added only on
                    // success, and this finishes before the view is updated.
                    service.getRating(hotelCode).fold({}, { rating ->
                        tagManager.addEventData(HotelEventData(h, rating.bubbleRating))
                        tagManager.addScreenBrandDataLayer(h.brand.name)
                    })

                    v.displayToolbarHotelName(h.name)
                    v.displayAddress(HotelAddressViewModel(h))

                    val mapExtras = response.mapExtra

                    // Without map extras the how-to-arrive section is hidden and no temporary
                    // messages are shown.
                    if (mapExtras == null) {
                        v.hideHowToArrive()
                    } else {
                        v.displayHowToArrives(mapExtras.howToArrive)

                        // Temporary messages are shown only when notification messages exist and
                        // getPropertyMessages returns a non-empty list.
                        mapExtras.notificationMessages?.let { messages ->
                            messages.getPropertyMessages()?.let { temporaryMessages ->
                                if (temporaryMessages.isNotEmpty()) {
                                    v.displayTemporaryMessages(temporaryMessages)
                                }
                            }
                        }
                    }

                    // External hotels get no price bar.
                    v.showPriceBottomBar(!h.isExternal)
                    v.finishLoading()
                }
            }
        }
    }

    /**
     * Both coordinates and the name must be set, which only a successful start does.
     */
    fun onGetDirectionsButtonClicked() {
        coordinates?.let {
            hotelName?.let { name ->
                router.navigateToGoogleMaps(it, name)
            }
        }
    }

    /**
     * Builds the lower-cased screen name from the hotel name and adds the screen data and the
     * percent event. It then tracks the view with the hotel, percent and brand layers, and finally
     * calls trackAirshipScreen with the same name.
     */
    fun onViewNotVisible(screenPercent: Int) {
        val screenName = ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
            ScreenName.SCREENHOTELSHOTELNAMELOCATION.title, hotel?.name.orEmpty()
        ).toLowerCaseForAnalytics()

        tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYWEBEXTRA.title)
        tagManager.addEventData(ScreenPercentEventData(screenPercent))

        tagManager.trackView(
            screenName,
            DataLayer.HOTEL,
            DataLayer.SCREEN_PERCENT,
            DataLayer.SCREEN_BRAND
        )

        tagManager.trackAirshipScreen(screenName)
    }

    /**
     * The link is passed to the router unchanged.
     */
    fun onLinkClicked(link: String) {
        router.navigateToCommonWebViewActivity(link)
    }
}
