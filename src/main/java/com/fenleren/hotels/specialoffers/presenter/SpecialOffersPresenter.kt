/*
 * Runs the special-offers screen for one hotel. start loads the hotel and the offers header, and
 * loadItems then pages through the offers. When saved search preferences exist, the list is shown
 * again with minimum prices. Click handlers route by offer type to the calendar, offer detail or
 * registration screens, and analytics go through tagManager. start sets hotel and properties,
 * which loadItems, loadPrices and onOffersBookNowClicked read without a check, so a successful
 * start must come first; each view call is skipped while view is null.
 */
package com.fenleren.hotels.specialoffers.presenter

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
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.ZimbaOfferProperties
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.offers.OffersService
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.specialoffers.domain.SpecialOffersService
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

class SpecialOffersPresenter internal constructor(
        override var view: SpecialOffersView?,
        private val hotelCode: String,
        private val offersService: OffersService,
        private val specialOffersService: SpecialOffersService,
        private val router: Router,
        private val tagManager: TagManager,
        private val deepLinkWithStackRouter: DeepLinkRouter) : ViewModel(), ViewPresenter<SpecialOffersView>, WebViewNavigator {

    /**
     * Both lateinit fields are set only when getSpecialOffers returns extra, and reading them
     * before that throws.
     */
    lateinit var properties: List<ZimbaOfferProperties>
    lateinit var hotel: Hotel

    override fun onDestroy() {
        // The ViewPresenter qualifier picks that interface's onDestroy among the class's
        // supertypes.
        super<ViewPresenter>.onDestroy()
    }

    override fun start() {
        launch {
            view?.showLoadingDialog()

            // Error and extra are checked separately, so if both are non-null the header is shown
            // and the alert is raised too.
            val (error, extra) = specialOffersService.getSpecialOffers(hotelCode)
            if (extra != null) {
                hotel = extra.hotel
                properties = extra.offersExtra.properties
                view?.displayHotelName(hotel.name)
                // A failed rating request only skips the analytics data
                val rating = specialOffersService.getRating(hotelCode).right().e
                if (rating is Either.Right) {
                    tagManager.addEventData(HotelEventData(hotel, rating.r.bubbleRating))
                    tagManager.addScreenBrandDataLayer(hotel.brand.name)
                }
                view?.displayHeader(extra.offersExtra)
                // The price bar appears only for hotels not flagged external.
                view?.showPriceBottomBar(!hotel.isExternal)
            }
            if (error != null) {
                view?.showServiceAlertError(error)
            }

            // This runs after both the success and the error branches.
            view?.hideLoadingDialog()
        }
    }

    fun onOffersBookNowClicked(offer: Offer) {
        // Offer types other than the three listed reach an empty branch, so the click does
        // nothing.
        when (offer.type) {
            OfferType.SINGLE, OfferType.MULTI -> {
                var searchPreferences = SearchPreferences(
                        specialRateId = offer.searchType,
                        promotionalCode = offer.promotionalCode
                )
                // A minimumNights of zero means no stay constraint. For example, 3 moves check-in
                // three days past today through plusDays and sets minimumNightsStay to 3.
                if (offer.minimumNights != 0) {
                    searchPreferences = searchPreferences.copy(
                            checkInDate = LocalDate.now().plusDays(offer.minimumNights),
                            minimumNightsStay = offer.minimumNights
                    )
                }
                // The destination is built from the loaded hotel before handing the preferences to
                // the smart calendar.
                router.navigateToSmartCalendar(searchPreferences.copy(destination = Destination(hotel)),
                        hotel.code,
                        offer.calendarOtherRates,
                        AvailabilityOrigin.DATES_OFFERS_DEALS_HOTEL)
            }
            OfferType.REGISTRATION -> {
                router.navigateToRegisterOffer(offer.code)
            }
            else -> {
            }
        }
    }

    fun onMoreDetailsClicked(offer: Offer) {
        when (offer.type) {
            // Single offers pass their data as SingleOfferData, while multi and registration
            // offers pass only their code.
            OfferType.SINGLE -> router.navigateToSingleOffersDetail(SingleOfferData.from(offer))
            OfferType.MULTI -> router.navigateToMultiOffersDetail(offer.code)
            OfferType.REGISTRATION -> router.navigateToRegisterOffer(offer.code)
            else -> {
            }
        }
    }

    fun onViewNotVisible(screenPercent: Int) {
        // An empty name is used until hotel is set, so tracking can run before start has finished.
        val screenName = ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
                ScreenName.SCREENHOTELSHOTELNAMEOFFERS.title,
                if (::hotel.isInitialized) hotel.name else ""
        ).toLowerCaseForAnalytics()
        tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYWEBEXTRA.title)
        tagManager.addEventData(ScreenPercentEventData(screenPercent))
        // Only the hotel, screen-percent and brand data layer keys are sent with the view.
        tagManager.trackView(screenName,
                DataLayer.HOTEL,
                DataLayer.SCREEN_PERCENT,
                DataLayer.SCREEN_BRAND)
        tagManager.trackAirshipScreen(screenName)
    }

    /**
     * Offset 0 loads the first page, and an empty page turns pagination off.
     */
    fun loadItems(offset: Int = 0) {
        launch {
            // Only the first property is sent, or null when properties is empty.
            val (error, res) = offersService.getSpecialOffers(properties.firstOrNull(), offset, hotel.code)
            if (res != null) {
                if (res.isEmpty()) view?.disablePagination()
                // Offers are shown straight away with null prices, and loadPrices may replace the
                // list once the prices arrive.
                view?.displayOffersList(res.map { Pair(it, null) })
                view?.finishLoading()
                if (specialOffersService.getSearchPreferences().right().e is Either.Right) {
                    loadPrices(res)
                }
            }
            if (error != null) {
                view?.showServiceAlertError(error)
            }
        }
    }

    private suspend fun loadPrices(offers: List<FullOffer>) {
        // A single request covers every offer on the page, each built with hotel.code and the
        // price origin.
        val prices = offersService.getOffersMinPrice(offers.map { offer ->
            OffersMinPricesInput.createWith(hotel.code, offer, AvailabilityOrigin.PRICE_OFFERS_DEALS_HOTEL)
        }).right().e
        if (prices is Either.Right) {
            // Prices pair by position, so offer i gets prices.r[i]. If the price call fails, the
            // unpriced list stays on screen.
            view?.displayOffersList(offers.mapIndexed { index, offer ->
                Pair(offer, prices.r[index])
            })
        }
    }

    override fun openDeepLinkOrWebView(link: String) {
        launch {
            // When the deep-link router returns false for the link, the same URL opens in the
            // common web view.
            if (!deepLinkWithStackRouter.navigateWithLink(link)) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }
}
