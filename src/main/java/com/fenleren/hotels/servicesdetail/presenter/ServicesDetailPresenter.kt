/*
 * Loads the services detail for one hotel code, renders it through the view, and turns the spa,
 * meetings and weddings buttons into analytics tracking followed by web-view navigation. start has
 * to run first. It fills hotel and the three page paths that the click handlers read, and
 * navigation reads hotel without an initialization check. When the detail request returns Left,
 * nothing is rendered and hotel stays uninitialized. View calls are made only while view is
 * non-null.
 */
package com.fenleren.hotels.servicesdetail.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.DataLayer
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentEventData
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.getPropertyMessages
import com.fenleren.hotels.common.domain.PropertyPageNames
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.overview.presenter.viewmodel.ServiceViewModel
import com.fenleren.hotels.servicesdetail.domain.ServicesDetailService
import org.funktionale.either.Either

class ServicesDetailPresenter(
  override var view: ServicesDetailView?,
  private val service: ServicesDetailService,
  private val hotelCode: String,
  private val router: Router,
  private val tagManager: TagManager,
  private val deepLinkWithStackRouter: DeepLinkRouter
) : ViewModel(), ViewPresenter<ServicesDetailView>, WebViewNavigator {

  /**
   * Set only after getServiceDetail succeeds. The screen-name builders check isInitialized and
   * fall back to an empty hotel name, but the navigation calls read it directly.
   */
  lateinit var hotel: Hotel

  /**
   * Each path stays empty until start finds a non-empty path for that service. It is then passed
   * to the web view when the matching button is clicked.
   */
  private var spaPagePath: String? = ""
  private var meetingsPagePath: String? = ""
  private var weddingsPagePath: String? = ""

  override fun onDestroy() {
    super<ViewPresenter>.onDestroy()
  }

  /**
   * Runs inside launch. A Left from getServiceDetail returns silently, so neither content nor
   * finishLoading reaches the view.
   */
  override fun start() {
    launch {
      val servicesDetail = when (val detailResult = service.getServiceDetail(hotelCode)) {
        is Either.Left -> return@launch
        is Either.Right -> detailResult.r
      }
      hotel = servicesDetail.hotel

      // Everything below, including the rating request, runs only if a view is still attached when
      // the detail arrives. A detached view therefore also skips the hotel analytics.
      view?.let { view ->
        // Hotel analytics are only sent when the rating could be loaded
        when (val ratingResult = service.getRating(hotelCode)) {
          is Either.Left -> Unit
          is Either.Right -> {
            val rating = ratingResult.r
            tagManager.addEventData(HotelEventData(hotel, rating.bubbleRating))
            tagManager.addScreenBrandDataLayer(hotel.brand.name)
          }
        }

        view.displayToolbarHotelName(servicesDetail.hotel.name)
        // The header is shown only when services-page messages exist and the list is non-empty. A
        // null notification block or an empty list leaves it hidden.
        servicesDetail.notificationMessages?.let {
          it.getPropertyMessages(PropertyPageNames.SERVICES)
            ?.takeIf { messages -> messages.isNotEmpty() }?.let(view::displayHotelHeader)
        }

        // A null or empty path leaves the stored path empty and that service undisplayed. The
        // meetings and weddings checks below work the same way.
        if (!servicesDetail.spaPagePath.isNullOrEmpty()) {
          spaPagePath = servicesDetail.spaPagePath
          view.displaySpaService()
        }

        if (!servicesDetail.meetingsPagePath.isNullOrEmpty()) {
          meetingsPagePath = servicesDetail.meetingsPagePath
          view.displayMeetingsService()
        }

        if (!servicesDetail.weddingsPagePath.isNullOrEmpty()) {
          weddingsPagePath = servicesDetail.weddingsPagePath
          view.displayWeddingsService()
        }

        // A null services list skips displayAmenities entirely rather than passing an empty list.
        servicesDetail.services?.let {
          val amenitiesViewModel = it.map(::ServiceViewModel)
          view.displayAmenities(amenitiesViewModel)
        }

        // True as soon as any service has a non-null price, so prices [null, some price] give
        // true. A null services list counts as false.
        view.toggleChargeableServicesLabel(servicesDetail.services?.any { it.price != null } ?: false)

        // The price bar is hidden for external hotels.
        view.showPriceBottomBar(!hotel.isExternal)
        view.finishLoading()
      }
    }
  }

  /**
   * Records the spa screen under the web-extra category, sends it to the hotel view tracker and
   * Airship, then opens the stored spa path. The meetings and weddings handlers follow the same
   * steps with their own screen name and path.
   */
  fun onSpaButtonClicked() {
    val screenName =
      ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
        ScreenName.SCREENHOTELSHOTELNAMESPA.title,
        if (::hotel.isInitialized) hotel.name else ""
      ).toLowerCaseForAnalytics()
    tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYWEBEXTRA.title)
    tagManager.trackView(screenName, DataLayer.HOTEL)
    tagManager.trackAirshipScreen(screenName)
    router.navigateToWEWebView(
      hotel.name,
      hotelCode,
      spaPagePath,
      hotel.isExternal
    )
  }

  fun onMeetingsButtonClicked() {
    val screenName =
      ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
        ScreenName.SCREENHOTELSHOTELNAMEMETTINGS.title,
        if (::hotel.isInitialized) hotel.name else ""
      ).toLowerCaseForAnalytics()
    tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYWEBEXTRA.title)
    tagManager.trackView(screenName, DataLayer.HOTEL)
    tagManager.trackAirshipScreen(screenName)
    router.navigateToWEWebView(
      hotel.name,
      hotelCode,
      meetingsPagePath,
      hotel.isExternal
    )
  }

  fun onWeddingsButtonClicked() {
    val screenName =
      ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
        ScreenName.SCREENHOTELSHOTELNAMEWEDDINGS.title,
        if (::hotel.isInitialized) hotel.name else ""
      ).toLowerCaseForAnalytics()
    tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYWEBEXTRA.title)
    tagManager.trackView(screenName, DataLayer.HOTEL)
    tagManager.trackAirshipScreen(screenName)
    router.navigateToWEWebView(
      hotel.name,
      hotelCode,
      weddingsPagePath,
      hotel.isExternal
    )
  }

  /**
   * Reports the services screen together with how much of it was seen. The percent event data is
   * added before trackView, which names the hotel, screen-percent and brand layers.
   */
  fun onViewNotVisible(screenPercent: Int) {
    val screenName =
      ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
        ScreenName.SCREENHOTELSHOTELNAMESERVICES.title,
        if (::hotel.isInitialized) hotel.name else ""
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
   * Tries the deep-link router first inside a coroutine. Only when it reports the link as
   * unhandled does it fall back to the common web view.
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
