/*
 * Drives the detail screen for one offer. start loads the offer, then fills the view's header,
 * text, includes and callout sections and the booking widget, fetches a minimum price and related
 * offers, and records the screen for analytics. The loaded FullOffer is kept in a field that the
 * click handlers, sharing and the title and path getters read, so those give null or do nothing
 * until a load succeeds. Each service failure goes to render, which shows a service alert on the
 * view. Links are tried with the deep-link router first and open in a web view only when it
 * declines them.
 */
package com.fenleren.hotels.offers.singleofferdetail.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.offers.OffersService
import com.fenleren.hotels.offers.bookingwidget.view.BookingWidgetInfo
import com.fenleren.hotels.offers.multiofferdetail.presenter.MultiOfferViewModel
import com.fenleren.hotels.offers.root.presenter.viewmodel.OfferViewModel
import com.fenleren.hotels.offers.singleofferdetail.domain.SingleOffersService
import org.threeten.bp.LocalDate

/**
 * The view is nullable and every view call uses a safe call, so results that arrive after the view
 * is cleared are dropped. extraData supplies the offer id, the hotel code, the hotel labels and
 * the fallback reservation dates.
 */
class SingleOfferPresenter(
    override var view: SingleOfferView?,
    private val service: OffersService,
    private val singleOfferService: SingleOffersService,
    private val router: Router,
    private val tagManager: TagManager,
    private val extraData: SingleOfferData,
    private val deepLinkWithStackRouter: DeepLinkRouter
) : ViewModel(), ViewPresenter<SingleOfferView>, WebViewNavigator {

    /**
     * Holds the whole includes list of the handled offer, while only its first two entries are
     * displayed.
     */
    private var includes: List<String> = listOf()

    /**
     * Stays null after a failed load, so the next getOffer call asks the service again.
     */
    private var fullOffer: FullOffer? = null

    override fun onDestroy() {
        // Delegates to the default onDestroy of ViewPresenter.
        super<ViewPresenter>.onDestroy()
    }

    override fun start() {
        launch {
            // A non-positive id returns before the loading dialog is shown, so the screen stays
            // unfilled.
            if (extraData.offerId <= 0) return@launch

            view?.showLoadingDialog()
            // A null offer means the error was already rendered; every section step is skipped,
            // but the dialog is still hidden below.
            getOffer()?.run {
                val preferences = singleOfferService.getSearchPreferences().getOrNull()
                handleMultiOfferViewModel(MultiOfferViewModel(this))
                view?.displayHotel(
                    hotelName = extraData.hotelName,
                    brand = extraData.brand,
                    coBrand = extraData.coBrand
                )
                view?.displayBookingWidget(BookingWidgetInfo(this, extraData))
                // Each date falls back on its own, so stored preferences with only a check-in date
                // are combined with the reservation end from extraData.
                val checkIn = preferences?.checkInDate ?: extraData.reservationStart
                val checkOut = preferences?.checkOutDate ?: extraData.reservationEnd
                // The price, tracking and related-offer steps run one after another in this
                // coroutine, so the dialog closes only after all of them finish.
                getOfferPrice(this, checkIn, checkOut)
                trackScreen(offerName = title)
                getRelatedOffers()
            }
            view?.hideLoadingDialog()
        }
    }

    // The offer is cached after the first successful load
    private suspend fun getOffer(): FullOffer? {
        if (fullOffer != null) return fullOffer
        // On the error side the error is rendered and null is returned. On the success side the
        // offer is stored before it is returned.
        return singleOfferService.getSingleOffer(extraData.offerId).fold(
            { domainError ->
                render(domainError)
                null
            },
            { offer ->
                fullOffer = offer
                offer
            }
        )
    }

    private fun trackScreen(offerName: String) {
        // The offer title is merged into the screen name and lowercased, and that one name feeds
        // the data layer, the view tracking and the Airship screen.
        val screenName = ScreenAnalyticsDataLayer.formatScreenNameWithOfferName(
            ScreenName.SCREENHOTELDEALSOFFERNAME.title, offerName
        ).toLowerCaseForAnalytics()
        tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYHOTELDEALS.title)
        tagManager.trackView(screenName)
        tagManager.trackAirshipScreen(screenName)
    }

    private suspend fun getOfferPrice(offer: FullOffer, checkIn: LocalDate?, checkOut: LocalDate?) {
        // The error and the price are handled independently, so a result that carries both shows a
        // price and an alert.
        val (error, price) = service.getOfferMinPrice(
            input = OffersMinPricesInput(
                hotelCodes = listOf(extraData.hotelCode),
                startDate = checkIn?.toString(),
                nights = if (checkOut != null && checkIn != null) {
                    checkIn.daysUntil(checkOut)
                } else {
                    null
                },
                searchType = offer.searchType,
                promotionCode = offer.promotionalCode,
                origin = AvailabilityOrigin.PRICE_OFFERS_SINGLE
            )
        )
        price?.also {
            // An amount of zero or below is treated as no availability, not as a free price.
            if (it.amount <= 0.0f) {
                view?.showNoAvailability()
            } else {
                view?.displayOfferPrice(it)
            }
        }
        error?.also(::render)
    }

    private suspend fun getRelatedOffers() {
        singleOfferService.getRelatedOffers(
            hotelCode = extraData.hotelCode
        ).fold(
            { error ->
                render(error)
            },
            {
                // The current offer is filtered out before emptiness is checked, so a list holding
                // only this offer is hidden.
                val offersViewModels = it.map(::OfferViewModel).filter { viewModel ->
                    viewModel.cmsId != extraData.offerId
                }
                if (offersViewModels.isNotEmpty()) {
                    view?.showRelatedOffers(offersViewModels)
                } else {
                    view?.hideRelatedOffers()
                }
            }
        )
    }

    private fun render(error: DomainException) {
        view?.showServiceAlertError(error)
    }

    private fun handleMultiOfferViewModel(offer: MultiOfferViewModel) {
        view?.run {
            displayTitle(offer.title)
            displayToolbarTitle(offer.title)
            // When either booking date is missing, nothing is called, so no validity text is
            // shown.
            if (offer.bookingEndDate != null && offer.bookingStartDate != null) {
                displayOfferValidFrom(
                    fromDate = offer.bookingStartDate,
                    toDate = offer.bookingEndDate
                )
            }
            // Falls back to the main image as a one-item list, or an empty list when that is null
            // too.
            if (offer.landingMultimedia.isNullOrEmpty()) {
                displayHeaderImages(listOfNotNull(offer.mainImage))
            } else {
                displayHeaderImages(offer.landingMultimedia)
            }
            // Null multimedia counts as one image and an empty list as zero, so the indicator is
            // shown only for two or more landing images.
            if ((offer.landingMultimedia?.size ?: 1) > 1) {
                showImagesIndicator()
            } else {
                hideImagesIndicator()
            }
            if (!offer.landingDescription.isNullOrEmpty()) {
                displayExplainText(offer.landingDescription)
            } else {
                hideExplainComponent()
            }
            if (!offer.landingIncludes.isNullOrEmpty()) {
                includes = offer.landingIncludes
                // With no title, the includes are still displayed, and no hide call is made for
                // the title.
                offer.landingIncludesTitle?.also { includesTitle ->
                    displayIncludesTitle(includesTitle)
                }
                displayIncludes(includes.take(2))
            } else {
                hideIncludesComponent()
            }
            // also returns its non-null receiver, so the elvis branch runs only when calloutTitle
            // is null.
            offer.calloutTitle?.also { title ->
                showCalloutTitle(title)
            } ?: hideCalloutTitle()
            offer.calloutDescription?.also { description ->
                showCalloutDescription(description)
            } ?: hideCalloutDescription()
        }
    }

    fun onTermsAndConditionsClicked(title: String) {
        launch {
            // Reuses the stored offer or retries the load. Nothing opens when the offer or its
            // terms are missing.
            getOffer()?.termsConditions?.also {
                router.navigateToPolicyDialog(
                    PolicyViewModel("", title, it)
                )
            }
        }
    }

    fun onRelatedOfferClicked(offer: OfferViewModel) {
        when (offer.type) {
            // A published single offer opens its detail screen. An unpublished one opens the
            // calendar for its first hotel with default search preferences.
            OfferType.SINGLE -> offer.firstHotel.run {
                if (offer.isPublished) {
                    router.navigateToSingleOffersDetail(
                        SingleOfferData.from(
                            offerId = offer.cmsId,
                            hotel = this
                        )
                    )
                } else {
                    router.navigateToSmartCalendar(
                        searchPreferences = SearchPreferences(),
                        hotelCode = this.code,
                        calendarOtherRates = offer.calendarOtherRates,
                        origin = AvailabilityOrigin.DATES_OFFERS_SINGLE
                    )
                }
            }
            OfferType.MULTI -> router.navigateToMultiOffersDetail(offer.cmsId)
            OfferType.REGISTRATION -> router.navigateToRegisterOffer(offer.cmsId)
            else -> Unit
        }
    }

    override fun openDeepLinkOrWebView(link: String) {
        launch {
            // navigateWithLink reports whether it handled the link. False falls back to the common
            // web view.
            val hasBeenLaunched = deepLinkWithStackRouter.navigateWithLink(link = link)
            if (!hasBeenLaunched) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }

    /**
     * Null until an offer has loaded.
     */
    fun getCurrentOfferTitle() = fullOffer?.title

    /**
     * Null when no offer has loaded or it has no detail URL. Otherwise the app-language formatting
     * is removed from the path and the result is appended to the fixed site prefix.
     */
    fun getCurrentOfferPath() = fullOffer?.detailPageUrl?.let {
        "https://www.lodging.example${it.removeFormatOfAppLanguage()}"
    }

    fun shareSingleOffer(shareText: String) {
        // The text is passed on unchanged.
        router.shareText(shareText)
    }
}
