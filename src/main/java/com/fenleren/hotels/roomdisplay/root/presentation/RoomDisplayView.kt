/*
 * Defines the rendering contract for a room display screen, through which callers push headers,
 * categories, rooms, rates and warnings. Every method is a command with no return value, so the
 * implementer alone decides how each state appears. Because it also extends LoadingView, AlertView
 * and LifecycleView, one implementation handles loading, alerts and lifecycle alongside these
 * room-specific calls.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LifecycleView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.RateNoAvailability
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.HotelViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.NearbyHotelViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel

interface RoomDisplayView : LoadingView, AlertView, LifecycleView {
    fun renderHeader(searchPreferences: SearchPreferences)
    /**
     * The three flags set list-wide display options once, separately from the per-room data sent
     * through displayRooms and displayRates.
     */
    fun setUpListView(
        showDiscount: Boolean,
        isTaxIncluded: Boolean,
        showTooltip: Boolean
    )

    fun showFiltersDot(hasFilter: Boolean)
    fun showFreeUpgradeBreakfast()
    fun displayTemporaryMessages(messages: List<String>, isExternalHotel: Boolean)
    fun toggleBestRateLayout(show: Boolean)
    fun displayCurrency(currency: Currency)
    fun renderFlexibleDates(isVisible: Boolean)
    /**
     * currentCategoryPosition is an index into categoryTabViewModels and marks which tab should
     * start selected.
     */
    fun displayCategories(categoryTabViewModels: List<CategoryTabViewModel>, currentCategoryPosition: Int)
    fun displayHotel(hotelViewModel: HotelViewModel)
    fun displayBottomBarExternalHotel(isExternalHotel: Boolean)
    fun displayRating(hotelRating: RatingResponse)
    fun displayRooms(roomViewModels: List<RoomViewModel>)
    /**
     * roomId says which room these rates belong to, so rates can be shown under one room and not
     * replace the whole list.
     */
    fun displayRates(roomId: String, rateSectionViewModels: List<RateViewModel>)
    fun showNotEnoughPoints()
    fun displayNotAvailableWarning(rateNoAvailability: RateNoAvailability)
    fun hideNotAvailableWarning()
    fun scrollToRates()
    /**
     * Carries the minimum length-of-stay outcome and its value together with nearby hotel options,
     * so one call can show every no-availability variant.
     */
    fun showNoAvailability(minLOSConditionMet: Boolean, minLosForHotel: Int, nearHotels: List<NearbyHotelViewModel>)
    /**
     * Takes a tab position as an Int, not a RateCategory value.
     */
    fun selectTab(category: Int)
    fun displayPointsNotAvailableWarning()
    fun showNotRatesAvailableWarning(showBanner: Boolean)
    fun showNoPointsRatesAvailable()
    fun showBecomeAMember()
    fun hideBecomeAMember()
    fun showNotLoggedAlert(rate: RateViewModel)
    fun showRateUnavailableForBookingError()
    fun showCategories()
    fun showRoomClosedError()
}
