/*
 * Drives the hotel attractions screen. load first resolves the distance unit from settings, then
 * fetches the hotel and its extras, reports analytics when a rating is available, and shows the
 * name, messages and summary. It then requests up to MAX_POIS points of interest. The hotel, POI
 * models, POI types and unit are kept in lateinit fields that later calls read, so filtering by
 * type only works after load has stored the POIs. Other entry points report screen visibility,
 * resolve the map provider and open links as deep links or web views.
 */
package com.fenleren.hotels.atractions.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.atractions.analytics.activity.AttractionMapFilterEvent
import com.fenleren.hotels.atractions.domain.HotelAttractionsService
import com.fenleren.hotels.atractions.domain.models.Poi
import com.fenleren.hotels.atractions.domain.models.PoiType
import com.fenleren.hotels.atractions.presenter.viewmodel.PoiModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.DataLayer
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentEventData
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.PoiTypeEnum
import com.fenleren.hotels.common.domain.PropertyPageNames
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.domain.getPropertyMessages
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.data.api.content.response.MapProvider
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.resultspage.map.presenter.viewmodel.HotelMapViewModel

/**
 * Upper bound on the number of POIs requested in getPois.
 */
private const val MAX_POIS = 50

class HotelAttractionsPresenter(
    override var view: HotelAttractionsView?,
    private val service: HotelAttractionsService,
    private val hotelCode: String,
    private val tagManager: TagManager,
    private val router: Router,
    private val deepLinkWithStackRouter: DeepLinkRouter
) : ViewModel(), ViewPresenter<HotelAttractionsView>, WebViewNavigator {
    /**
     * Nothing happens on start; data is fetched only when load is called.
     */
    override fun start() {
    }

    fun load() {
        launch {
            // Settings are fetched before the POIs because createPoisViewModel reads distanceUnit;
            // a settings failure falls back to the default unit.
            service.getSettingsPreferences()
                .fold({
                    distanceUnit = SettingsPreferences().distanceUnits
                }, {
                    distanceUnit = it.distanceUnits
                })
            // The result destructures to error and value. When the attractions fail, or the view
            // is gone, no POIs are requested and finishLoading is not called.
            val (_, attractions) = service.getAttractions(hotelCode)
            attractions?.let {
                view?.let { hotelAttractionsView ->
                    val (rawHotel, attractionsExtra) = it
                    // Stored for getPois and for the hotel name check in onViewNotVisible.
                    hotel = rawHotel
                    // Analytics are only reported when the rating could be loaded
                    val (_, rating) = service.getRating(hotelCode)
                    rating?.let { ratingResponse ->
                        tagManager.addEventData(HotelEventData(hotel, ratingResponse.bubbleRating))
                        tagManager.addScreenBrandDataLayer(hotel.brand.name)
                    }
                    hotelAttractionsView.displayToolbarHotelName(hotel.name)
                    // Only messages for the attractions page are used, and the header is shown
                    // only when at least one remains.
                    attractionsExtra?.notificationMessages?.getPropertyMessages(PropertyPageNames.ATTRACTIONS)
                        ?.takeIf { messages -> messages.isNotEmpty() }
                        ?.let { messages ->
                            hotelAttractionsView.displayHotelHeader(messages)
                        }
                    attractionsExtra?.summary?.run {
                        // The summary is displayed if it has a title or a short description; when
                        // both are null it is hidden.
                        if (title != null || shortDescription != null) {
                            hotelAttractionsView.displaySummaryInfo(this)
                        }
                    }
                    getPois(hotelAttractionsView, hotel)
                }
            }
        }
    }

    private suspend fun getPois(view: HotelAttractionsView, hotel: Hotel) {
        // Error and value are checked separately, so a failed call skips the display block and may
        // still reach the not-found branch below.
        val (error, pois) = service.getAttractionsPois(hotelCode, MAX_POIS)
        pois
            ?.let { hotelAttractionsPois ->
                poisModel = createPoisViewModel(hotelAttractionsPois.pois)
                poiTypes = hotelAttractionsPois.poiTypes
                // With an empty list the POIs, type filters and hotel marker are not shown, but
                // the bottom bar is still set and loading still finishes.
                if (poisModel.isNotEmpty()) {
                    view.displayPois(poisModel, distanceUnit)
                    view.displayPoiTypes(poiTypes)
                    view.displayHotelMarker(HotelMapViewModel(hotel))
                }
                // The price bar is hidden for external hotels.
                view.showPriceBottomBar(!hotel.isExternal)
                view.finishLoading()
            }
        // Only a not-found HTTP error shows a message; other errors leave the screen unchanged.
        if (error != null && error.isHttpCodeNotFound()) {
            view.showPoisNotFoundError()
        }
    }

    /**
     * Maps each POI to its display model. It picks miles or km by the stored unit, numbers POIs
     * from 1 in list order (the third POI gets 3) and turns a missing phone into an empty string.
     */
    private fun createPoisViewModel(pois: List<Poi>): List<PoiModel> {
        return pois.mapIndexed { index, poi ->
            PoiModel(
                poi.type,
                poi.name,
                poi.description,
                poi.coordinates,
                when (distanceUnit) {
                    DistanceUnits.MILES -> poi.distance.miles
                    DistanceUnits.KM -> poi.distance.km
                },
                index.plus(1),
                poi.address.toString(),
                poi.phone ?: ""
            )
        }
    }

    /**
     * Each click filters the full cached poisModel, not the previous selection, so switching types
     * never narrows the list step by step. The type's name is passed as poiTypeSelected.
     */
    fun onPoiTypeClicked(poiType: PoiTypeEnum) {
        tagManager.createAndTrack(AttractionMapFilterEvent, AttractionMapFilterEvent.Data(poiType))
        view?.displayPois(poisModel.filter {
            it.type == poiType
        }, distanceUnit)
        view?.displayPoiTypes(poiTypes, poiType.name)
    }

    /**
     * If load has not yet stored the hotel, an empty hotel name is used in the screen name.
     */
    fun onViewNotVisible(screenPercent: Int) {
        val screenName = ScreenAnalyticsDataLayer
            .formatScreenNameWithHotelName(ScreenName.SCREENHOTELSHOTELNAMEATTRACTIONS.title,
                                           if (::hotel.isInitialized) hotel.name
                                           else "")
            .toLowerCaseForAnalytics()
        tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYWEBEXTRA.title)
        tagManager.addEventData(ScreenPercentEventData(screenPercent))
        tagManager.trackView(screenName, DataLayer.HOTEL, DataLayer.SCREEN_PERCENT, DataLayer.SCREEN_BRAND)
        tagManager.trackAirshipScreen(screenName)
    }

    /**
     * On success the callback receives the provider mapped from settings, and on error it receives
     * GOOGLE. The callback runs inside the launched coroutine, not before this method returns.
     */
    fun getMapProvider(callback: (MapProvider) -> Unit) {
        launch {
            val (error, settingsPreferences) = service.getSettingsPreferences()
            settingsPreferences
                ?.let {
                    callback.invoke(MapProvider.from(settingsPreferences.mapProvider))
                }
            if (error != null) {
                callback.invoke(MapProvider.GOOGLE)
            }
        }
    }

    /**
     * Reading any of these lateinit fields before load assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotel: Hotel
    private lateinit var poisModel: List<PoiModel>
    private lateinit var poiTypes: List<PoiType>
    private lateinit var distanceUnit: DistanceUnits
    /**
     * The link is first offered to the deep link router and opens in the common web view only when
     * the router does not handle it.
     */
    override fun openDeepLinkOrWebView(link: String) {
        launch {
            val deepLinkHandled = deepLinkWithStackRouter.navigateWithLink(link)
            if (!deepLinkHandled) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }
}
