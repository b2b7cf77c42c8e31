/*
 * Drives the hotel overview screen. start() fires analytics, launches parallel fetches for images,
 * rooms, extras, restaurants and rating, and then loads the hotel itself. Only when the hotel
 * loads does it fill the view section by section and then look up special offers. The loaded hotel
 * is kept in a field that the phone, email, external booking and deeplink code all read, so those
 * depend on start having succeeded first. Special offers reach the UI through a StateFlow rather
 * than a view callback, and most click handlers just pass hotelCode to the Router.
 */
package com.fenleren.hotels.overview.presenter

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.AnalyticsCommonEventData
import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.DataLayer
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ClickToCallEvent
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentEventData
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.PropertyPageNames
import com.fenleren.hotels.common.domain.getPropertyMessages
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.viewmodel.HotelInfoViewModel
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.external_booking.ExternalBookingEvent
import com.fenleren.hotels.external_booking.domain.ExternalBookingService
import com.fenleren.hotels.gallery.ui.GalleryArgs
import com.fenleren.hotels.gallery.ui.GalleryDestination
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.overview.domain.OverviewService
import com.fenleren.hotels.overview.presenter.viewmodel.RoomTypeViewModel
import com.fenleren.hotels.overview.presenter.viewmodel.ServiceViewModel
import com.fenleren.hotels.overview.view.special_offers.SpecialOffersState
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterService
import com.fenleren.hotels.roomdisplay.root.presentation.model.ShareRDUIModel
import com.fenleren.hotels.common.completeUrl
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * view is nullable and is checked before each use, so work already running keeps going without a
 * view. hotelCode keys every fetch and route, and updatePreferences decides whether a loaded hotel
 * is written into the search preferences.
 */
class OverviewPresenter(
    override var view: OverviewView?,
    private val router: Router,
    private val hotelCode: String,
    private val updatePreferences: Boolean,
    private val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    private val analyticsCommonPreferences: AnalyticsCommonPreferences,
    private val service: OverviewService,
    private val quBitGuestCounterService: QuBitGuestCounterService,
    private val deepLinkWithStackRouter: DeepLinkRouter,
    private val externalBookingService: ExternalBookingService,
    private val settingsService: SettingsService
) : ViewModel(), ViewPresenter<OverviewView>, WebViewNavigator {

    /**
     * Read at construction and again after updatePreferences puts this hotel in them, so the share
     * link built by createDeeplink names this hotel.
     */
    private var searchPreferences = service.getSearchPreferences()

    /**
     * The qualified super call runs the ViewPresenter implementation of onDestroy.
     */
    override fun onDestroy() {
        super<ViewPresenter>.onDestroy()
    }

    /**
     * Stays null until getHotel succeeds in start, and stays null if it fails. In that case the
     * phone and email handlers do nothing, and createDeeplink and openExternalBooking throw.
     */
    private var hotel: Hotel? = null

    /**
     * Null until the hotel loads. It is then built once, using the deeplink made from the
     * refreshed search preferences.
     */
    var shareRDModel: ShareRDUIModel? = null

    /**
     * Starts empty and is changed only by checkIfExistsOffers, for non-external hotels whose offer
     * fetch succeeds.
     */
    private val _specialOffersState = MutableStateFlow(SpecialOffersState())
    val specialOffersState = _specialOffersState.asStateFlow()

    override fun start() {
        launch {
            tagManager.trackAirshipScreen(screenName = ScreenName.SCREEBHOTELSPROPERTYPAGE.title)
            // A child launch, so bumping the viewed counter runs on its own and does not hold up
            // the loading dialog or the fetches.
            launch {
                quBitGuestCounterService.increaseHotelViewedCount(
                    hotelCode = hotelCode
                )
            }
            view?.showLoadingDialog()
            analyticsManager.trackHotelOverview(
                hotelCode = hotelCode,
                eventData = AnalyticsCommonEventData(analyticsCommonPreferences)
            )
            // These five requests start before getHotel so they overlap with it. They are awaited
            // only after the hotel is known, and not at all if it fails to load.
            val hotelImagesDeferred = async {
                service.getHotelImages(hotelCode)
            }

            val roomsDeferred = async {
                service.getRooms(hotelCode)
            }

            val hotelExtrasDeferred = async {
                service.getHotelExtra(hotelCode)
            }

            val restaurantsDeferred = async {
                service.getRestaurantInformation(hotelCode)
            }

            val ratingDeferred = async { service.getRating(hotelCode) }

            // On failure the dialog is hidden and an error is shown while hotel stays null. This
            // makes the early return below end the coroutine.
            service
                .getHotel(hotelCode)
                .fold(
                    fl = {
                        view?.hideLoadingDialog()
                        view?.showServiceAlertError(it)
                    },
                    fr = {
                        hotel = it
                        if (updatePreferences) {
                            // Order matters: the preferences are written first and then read
                            // again, so that createDeeplink, called just after, puts this hotel's
                            // parameters into the share link.
                            service.updatePreferences(it)
                            searchPreferences = service.getSearchPreferences()
                        }
                        shareRDModel = ShareRDUIModel(
                            hotelName = it.name,
                            deeplinkRD = createDeeplink()
                        )
                        view?.hideLoadingDialog()

                    }
                )
            // Nothing more can be shown when the hotel failed to load
            val hotel = this@OverviewPresenter.hotel ?: return@launch
            // Without a view the whole display block is skipped, but offers are still checked
            // because they go to the StateFlow.
            view?.let { currentView ->
                val rating = ratingDeferred.await()
                trackView(hotel, rating)
                // A rating with reviewCount 0 is not displayed, even when the response is present.
                if (rating != null && rating.reviewCount > 0) {
                    currentView.displayRating(rating)
                }

                currentView.displayToolbar(hotel.name)
                // The images are mapped once and the same list feeds both the gallery and the
                // immersive lookup below.
                val galleryImages = hotelImagesDeferred.await().map(::ImageViewModel)
                currentView.displayGallery(images = galleryImages)
                // Only the first IMMERSIVE item is added. If there are two immersive images, the
                // second is ignored.
                galleryImages.firstOrNull {
                    it.image.galleryMediaType == GalleryMediaType.IMMERSIVE
                }?.let { immersiveContentVM ->
                    currentView.addImmersiveContent(immersiveContentVM)
                }

                currentView.displayHotel(
                    hotelName = hotel.name,
                    hotelBrand = hotel.brand.name,
                    hotelCoBrandImage = hotel.coBrand,
                    hotelInfoViewModel = HotelInfoViewModel(hotel)
                )

                currentView.displayBottomBar(isExternalHotel = hotel.isExternal)
                currentView.showSGSCertification(hotel.showHealthSafetySGS)
                currentView.showSustainableStaysMessage(hotel.showSustainableStays)

                // A null extra is still passed on, so the helper can fall back to the hotel's own
                // notification messages. The sustainable stays banner needs a non-null extra.
                hotelExtrasDeferred.await().also { hotelExtra ->
                    displayHotelExtraInformation(hotelExtra, hotel)
                    hotelExtra?.let { he ->
                        currentView.showSustainableStaysBanner(he.sustainableStays)
                    }
                }

                // A null or empty list hides the restaurants section.
                val restaurants = restaurantsDeferred.await()
                if (!restaurants.isNullOrEmpty()) {
                    currentView.displayRestaurants(restaurants)
                }

                // A null or empty list skips both the room type cards and the rooms display.
                val roomTypes = roomsDeferred.await()
                if (!roomTypes.isNullOrEmpty()) {
                    currentView.displayRoomTypes(roomTypes.map(::RoomTypeViewModel))
                    currentView.displayRooms(roomTypes)
                }
            }
            // Returns without changing state for external hotels; see checkIfExistsOffers.
            checkIfExistsOffers(hotel)
            view?.finishLoading()
        }
    }

    /**
     * Fills the optional sections from the extras. Each section is shown only when its data is
     * present and non-empty.
     */
    private fun displayHotelExtraInformation(hotelExtra: HotelExtra?, hotel: Hotel) {
        view?.apply {
            // The summary is shown if it has a title, or failing that a short description. If both
            // are null, nothing is displayed.
            val hasSummary = hotelExtra?.summary != null
            if (hasSummary) {
                hotelExtra?.summary?.let {
                    if (it.title != null) {
                        displaySummary(hotelExtra.summary)
                    } else if (it.shortDescription != null) {
                        displaySummary(hotelExtra.summary)
                    }
                }
            }

            // Messages from the extras win. The hotel's own messages are used only when the extras
            // or their message list are null.
            val notificationMessages =
                hotelExtra?.notificationMessages ?: hotel.notificationMessages
            notificationMessages?.let { messages ->
                val messagesToDisplay =
                    messages.getPropertyMessages(PropertyPageNames.OVERVIEW)
                if (!messagesToDisplay.isNullOrEmpty()) {
                    displayTemporaryMessages(messagesToDisplay)
                }
            }

            hotelExtra?.highlightedServices?.let {
                if (it.services.isNotEmpty()) {
                    displayHotelHighlightedServices(it)
                }
            }

            // The chargeable label checks every service, but only NUM_MAX_SERVICES are listed. For
            // example, with six services where only the sixth has a price, four are shown and the
            // label still appears.
            hotelExtra?.services?.takeIf { it.isNotEmpty() }?.let { hotelServices ->
                if (hotelServices.any { it.price != null }) {
                    showChargeableServiceLabel()
                }

                displayAmenities(hotelServices.take(NUM_MAX_SERVICES).map { ServiceViewModel(it) })
            }

            hotelExtra?.awards?.takeIf { it.isNotEmpty() }?.let {
                displayAwards(it)
            }
        }
    }

    /**
     * External hotels get no special offers lookup. A failed fetch is ignored and leaves the
     * current state as it was.
     */
    private suspend fun checkIfExistsOffers(hotel: Hotel) {
        if (hotel.isExternal) {
            return
        }
        service.getSpecialOffers(hotel).fold(
            fl = {},
            fr = { offers -> _specialOffersState.update { it.copy(offers) } }
        )
    }

    /**
     * Adds hotel and brand data to the tag manager's layers for later tracking calls; it sends no
     * event itself.
     */
    private fun trackView(hotel: Hotel, rating: RatingResponse?) {
        tagManager.addEventData(HotelEventData(hotel, rating?.bubbleRating))
        tagManager.addScreenBrandDataLayer(hotel.brand.name)
    }

    /**
     * The click-to-call event is tracked whenever the hotel is loaded, even if it has no phone
     * number. Before the hotel loads, nothing happens.
     */
    fun onPhoneClicked() {
        hotel?.let { currentHotel ->
            currentHotel.phone?.let { phone ->
                router.callPhone(phone)
            }
            tagManager.createAndTrack(ClickToCallEvent)
        }
    }

    fun onEmailClicked() {
        hotel?.email?.let { email -> router.sendEmail(email) }
    }

    fun openCategoryGallery() {
        router.navigateToCompose(GalleryDestination(GalleryArgs(hotelCode, false)))
    }

    fun openImmersiveContent(image: ImageViewModel) {
        router.navigateToGalleryInteractive(image.image.url)

    }
    fun openRestaurant(
        code: String,
        fallbackImageUrl: String?
    ) {
        router.navigateToRestaurantDetail(
            hotelCode = hotelCode,
            restaurantCode = code,
            fallbackImageUrl = fallbackImageUrl
        )
    }

    /**
     * SINGLE offers are cast to Offer to build the detail data. Types not listed here are ignored.
     */
    fun onSpecialOfferClicked(offer: FullOffer) {
        when (offer.type) {
            OfferType.SINGLE -> {
                router.navigateToSingleOffersDetail(SingleOfferData.from(offer as Offer))
            }
            OfferType.MULTI -> {
                router.navigateToMultiOffersDetail(offer.code)
            }
            OfferType.REGISTRATION -> {
                router.navigateToRegisterOffer(offer.code)
            }
            else -> {
            }
        }
    }

    fun onSpecialOffersClicked() {
        router.navigateToSpecialOffers(hotelCode)
    }

    fun onReviewsClicked() {
        router.navigateToReviews(hotelCode)
    }

    fun onLocationClicked() {
        router.navigateToHotelMap(hotelCode)
    }

    fun onNearbyAttractionsClicked() {
        router.navigateToHotelAttractions(hotelCode)
    }

    fun onServicesClicked() {
        router.navigateToServicesDetail(hotelCode)
    }

    fun onMoreDetailsClicked() {
        router.navigateToHotelContacts(hotelCode)
    }

    /**
     * A null link does nothing; otherwise the path is turned into a full URL before it opens in
     * the browser.
     */
    fun onBannerDiscoverMoreClicked(bannerLink: String?) {
        bannerLink?.let {
            router.navigateToBrowser(completeUrl(path = it))
        }
    }

    /**
     * Uses the hotel's name, or an empty name if the hotel is not loaded. The screen and percent
     * data are added before trackView so the view event carries them along with the hotel and
     * brand layers.
     */
    fun onViewNotVisible(screenPercent: Int) {
        val screenName = ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(ScreenName.SCREENHOTELSHOTELNAME.title, hotel?.name ?: "").toLowerCaseForAnalytics()

        tagManager.addScreenDataLayer(
            screenName = screenName,
            screenCategory = ScreenCategory.CATEGORYWEBEXTRA.title
        )
        tagManager.addEventData(ScreenPercentEventData(screenPercent))
        tagManager.trackView(
            screenName,
            DataLayer.HOTEL,
            DataLayer.SCREEN_PERCENT,
            DataLayer.SCREEN_BRAND)

        tagManager.trackAirshipScreen(screenName = screenName)
    }

    /**
     * A null gallery is ignored. position must be a valid index into gallery, and its image's id
     * becomes the starting image in the zoom view.
     */
    fun onClickGallery(gallery: List<ExternalImage>?, position: Int) {
        if (gallery != null) {
            val listImageViewModel = gallery.map { ImageViewModel(it) }
            router.navigateToGalleryZoom(listImageViewModel, listImageViewModel[position].id)
        }
    }

    /**
     * Throws if called before the hotel has loaded. The dialog is hidden after either result, and
     * the booking event is tracked only on success.
     */
    fun openExternalBooking() {
        launch {
            view?.showLoadingDialog()
            val currentHotel = hotel ?: throw UninitializedPropertyAccessException("hotel")

            externalBookingService.getExternalBookingUrl(currentHotel.code)
                .fold(
                    fl = {
                        view?.showServiceAlertError(it)
                    },
                    fr = {
                        router.navigateToBrowser(it)
                        tagManager.createAndTrack(ExternalBookingEvent)
                    })
            view?.hideLoadingDialog()
        }
    }

    /**
     * Tries in-app deeplink routing first and opens the common web view only when the router
     * reports it could not handle the link.
     */
    override fun openDeepLinkOrWebView(link: String) {
        launch {
            if (deepLinkWithStackRouter.navigateWithLink(link = link).not()) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }

    /**
     * Throws if the hotel is not loaded. The overview path loses a leading "/app-", so
     * "/app-foo/bar" becomes "foo/bar", and the query string comes from the current search
     * preferences.
     */
    fun createDeeplink(): String {

        val paramsForDeeplink = searchPreferences.getParamsForDeeplink()
        val currentHotel = hotel ?: throw UninitializedPropertyAccessException("hotel")
        return "https://www.brand.example/${currentHotel.overviewPath.removePrefix("/app-")}?$paramsForDeeplink"
    }

    /**
     * The parameter named view is the Uri to share; it is passed to the router together with the
     * text.
     */
    fun sharePropertyPage(view: Uri, text: String) {
        router.shareTextAndUri(
            uri = view,
            text = text
        )
    }
}

/**
 * Upper limit on the amenities shown on the overview.
 */
const val NUM_MAX_SERVICES = 4
