/*
 * Declares the callbacks a reviews screen implements so a presenter can push data to it: header
 * extras, language and sort filters, review lists, rating breakdowns, awards, a summary, the
 * toolbar name, photos and loading state. Review rows arrive as ReviewViewModel and the summary as
 * ReviewsSummaryViewModel, while ratings, types and awards pass as domain models.
 */
package com.fenleren.hotels.reviews.presenter

import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.reviews.domain.model.RatingSort
import com.fenleren.hotels.reviews.domain.model.ReviewLanguage
import com.fenleren.hotels.reviews.domain.model.TravelerRating
import com.fenleren.hotels.reviews.domain.model.TravelerSubRating
import com.fenleren.hotels.reviews.domain.model.TravelerType
import com.fenleren.hotels.reviews.domain.model.TripAdvisorAward
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewViewModel
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewsSummaryViewModel

interface ReviewsView {
    fun displayHotelHeader(reviewsExtra: List<String>)
    fun displayLanguageFilter(language: List<ReviewLanguage>)
    fun displayRatingSortFilter(ratingSort: RatingSort)
    /**
     * Carries the total review count alongside the list, which may hold fewer rows than the total.
     */
    fun displayReviews(totalReviews: Int, reviewViewModels: List<ReviewViewModel>)
    /**
     * Takes rows without a total, unlike displayReviews.
     */
    fun insertMoreReviews(reviewViewModels: List<ReviewViewModel>)
    fun displayTravelerRatings(travelerRatings: List<TravelerRating>)
    fun displayReviewAwards(awards: List<TripAdvisorAward>)
    fun displayReviewSummary(reviewsSummaryViewModel: ReviewsSummaryViewModel)
    fun displayToolbarHotelName(hotelName: String)
    fun displayTravelerSubRatings(travelerSubRatings: List<TravelerSubRating>)
    fun displayTravelerTypes(travelerTypes: List<TravelerType>)
    fun displayTripAdvisorPhotos(images: List<ImageViewModel>)
    fun finishLoading()
    /**
     * Takes a flag, so one call both shows and hides the bar.
     */
    fun showPriceBottomBar(isVisible: Boolean)
}
