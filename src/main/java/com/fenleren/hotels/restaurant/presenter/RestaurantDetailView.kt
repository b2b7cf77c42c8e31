/*
 * Declares the callbacks the restaurant detail presenter drives. `AlertView` supplies the service
 * error alert. After a successful load the presenter calls the display methods in one pass and
 * ends with `finishLoading`.
 */
package com.fenleren.hotels.restaurant.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.restaurant.domain.Menu
import com.fenleren.hotels.restaurant.domain.RestaurantDetail
import com.fenleren.hotels.reviews.presenter.viewmodel.ReviewsSummaryViewModel

interface RestaurantDetailView : AlertView {

    fun displayHotelName(hotelName: String)

    fun displayInfoMessages(infoMessages: List<String>)

    fun displayGallery(images: List<ImageViewModel>)

    fun displayEmailButton(email: String)

    fun displayReviewSummary(restauratReviewsSummaryViewModel: ReviewsSummaryViewModel)

    fun displayOpeningHours(openingHours: List<String>)

    fun displayRestaurantInfo(restaurantDetail: RestaurantDetail)

    fun displayMenuButton(menus: List<Menu>)

    fun finishLoading()

    fun showPriceBottomBar(isVisible: Boolean)

    /**
     * Called when the detail request fails with an HTTP not-found error.
     */
    fun showRestaurantNotFound()

    /**
     * Receives only a non-empty phone number.
     */
    fun setupTableBooking(phoneNumber: String)

}
