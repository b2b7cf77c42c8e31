/*
 * Drives the hotel reviews screen. On start it fetches reviews for the hotel code with the current
 * language and sort, then the hotel rating for analytics, and pushes the summary, awards, ratings,
 * photos, review list and filters to the view before ending its loading state. Changing the
 * language or sort reloads the list through one shared helper, and reaching the end of the list
 * appends the next page from an offset. The hotel, language, sort and total count are shared
 * state: start sets them, and paging, filter reloads and screen tracking read them.
 */
package com.fenleren.hotels.reviews.presenter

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
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.PropertyPageNames
import com.fenleren.hotels.common.domain.getPropertyMessages
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.reviews.domain.ReviewsService
import com.fenleren.hotels.reviews.domain.model.RatingSort
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewViewModel
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewsSummaryViewModel
import org.funktionale.either.Either

class ReviewsPresenter(
    override var view: ReviewsView?,
    private val service: ReviewsService,
    private val router: Router,
    private val hotelCode: String,
    private val tagManager: TagManager,
    private val deepLinkWithStackRouter: DeepLinkRouter
) : ViewModel(), ViewPresenter<ReviewsView>, WebViewNavigator {

    /**
     * Assigned only after start gets a successful reviews result while a view is attached, so
     * onViewNotVisible checks isInitialized before reading it.
     */
    private lateinit var hotel: Hotel
    private var language: String = "en-us"
    /**
     * Set from the paging total in start and reused by the filter reloads, so a reloaded list
     * reports the count from the first load; it stays 0 if that load had no reviews block.
     */
    private var totalReviews: Int = 0

    private var sort: RatingSort = RatingSort.highest

    override fun start() {
        launch {
            // A Left result ends the coroutine silently, so the view gets nothing and
            // finishLoading is never called.
            val data = when (val reviewsResult = service.getReviews(hotelCode, language, sort).right().e) {
                is Either.Left -> return@launch
                is Either.Right -> reviewsResult.r
            }
            // Returning here also leaves hotel unassigned, because the view was detached before
            // the data arrived.
            val view = view ?: return@launch

            hotel = data.hotel
            val extra = data.reviewsExtra
            val summary = data.reviewsSummary
            val images = data.reviewsSummary.images.map { ImageViewModel(ExternalImage(it)) }

            // Fetched only after the reviews succeed; if it fails, the hotel event data and brand
            // layer are skipped but the screen still renders.
            val ratingResult = service.getRating(hotelCode).right().e
            if (ratingResult is Either.Right) {
                val rating = ratingResult.r
                tagManager.apply {
                    addEventData(HotelEventData(hotel, rating.bubbleRating))
                    addScreenBrandDataLayer(hotel.brand.name)
                }
            }

            view.apply {
                displayToolbarHotelName(hotel.name)
                // The header is shown only when messages exist for the reviews page and the list
                // is not empty.
                extra?.notificationMessages?.let { messages ->
                    messages.getPropertyMessages(PropertyPageNames.REVIEWS)?.let { propertyMessages ->
                        if (propertyMessages.isNotEmpty()) {
                            displayHotelHeader(propertyMessages)
                        }
                    }
                }
                displayReviewSummary(ReviewsSummaryViewModel(summary))
                displayReviewAwards(summary.awards)
                displayTravelerRatings(summary.travelerRatings)
                displayTravelerTypes(summary.travelerTypes)
                displayTravelerSubRatings(summary.travelerSubRatings)
                displayTripAdvisorPhotos(images)

                // With no reviews block, no list or language filter is shown and totalReviews
                // keeps its old value, but the sort filter below is still shown.
                data.reviews?.run {
                    totalReviews = paging.total
                    displayReviews(totalReviews, reviews.map(::ReviewViewModel))
                    displayLanguageFilter(reviewLanguages)
                }
                displayRatingSortFilter(sort)
                // The price bar is hidden for external hotels.
                showPriceBottomBar(!hotel.isExternal)

                view.finishLoading()
            }
        }
    }

    fun onImageClicked(images: List<ImageViewModel>, position: Int) {
        // The position must be a valid index into images, or the lookup throws.
        router.navigateToGalleryZoom(images, images[position].id)
    }

    fun onLastItemShowed(offset: Int) {
        launch {
            // The view supplies the offset; successful pages are appended with insertMoreReviews,
            // and failures are ignored.
            val reviewsResult = service.getMoreReviews(hotelCode, offset, sort, language).right().e
            if (reviewsResult is Either.Right) {
                val reviews = reviewsResult.r
                view?.insertMoreReviews(reviews.map(::ReviewViewModel))
            }
        }
    }

    /**
     * Omitting the offset requests the default first page with the current sort and language, and
     * the view replaces its list rather than appending to it.
     */
    private suspend fun displayReviews() {
        val reviewsResult = service.getMoreReviews(hotelCode, sort = sort, language = language).right().e
        if (reviewsResult is Either.Right) {
            val reviews = reviewsResult.r
            view?.displayReviews(totalReviews, reviews.map(::ReviewViewModel))
        }
    }

    fun onLanguageSelected(key: String) {
        launch {
            // Reselecting the current language makes no request.
            if (language != key) {
                language = key
                displayReviews()
            }
        }
    }

    fun onRatingSortSelected(ratingSort: RatingSort) {
        launch {
            if (sort != ratingSort) {
                sort = ratingSort
                displayReviews()
            }
        }
    }

    fun onViewNotVisible(screenPercent: Int) {

        // Before start has set the hotel, the screen name is built with an empty hotel name
        // instead.
        val mainScreenNameWithHotelSuffix = if (::hotel.isInitialized) {
            ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
                ScreenName.SCREENHOTELSHOTELNAMEREVIEWS.title, hotel.name
            )
        } else {
            ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
                ScreenName.SCREENHOTELSHOTELNAMEREVIEWS.title, ""
            )
        }

        tagManager.apply {
            addScreenDataLayer(
                mainScreenNameWithHotelSuffix.toLowerCaseForAnalytics(),
                ScreenCategory.CATEGORYWEBEXTRA.title
            )
            addEventData(ScreenPercentEventData(screenPercent))
            // The brand layer named here is added only by start, and only after a successful
            // rating fetch.
            trackView(
                mainScreenNameWithHotelSuffix.toLowerCaseForAnalytics(),
                DataLayer.HOTEL,
                DataLayer.SCREEN_PERCENT,
                DataLayer.SCREEN_BRAND
            )
            trackAirshipScreen(mainScreenNameWithHotelSuffix.toLowerCaseForAnalytics())
        }
    }

    override fun openDeepLinkOrWebView(link: String) {
        launch {
            val navigated = deepLinkWithStackRouter.navigateWithLink(link)
            // Falls back to the in-app web view when the deep link router reports it did not
            // navigate.
            if (!navigated) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }
}
