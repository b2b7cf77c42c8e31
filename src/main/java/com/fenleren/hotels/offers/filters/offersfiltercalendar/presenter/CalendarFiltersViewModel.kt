/*
 * Backs the calendar filter screen, which picks check-in and check-out dates for offers. start
 * loads the applied filters into a calendar model and tracks the screen. saveAppliedFilters writes
 * the new dates through the service, sends an analytics event and then returns to the offers page.
 * A separate flag drives the max-range error, which is raised by the screen and cleared by either
 * the contact or the dismiss action. Both routers are mutable so that bindRouters can swap them.
 */
package com.fenleren.hotels.offers.filters.offersfiltercalendar.presenter

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.hoteldeals.NewOffersFiltersEventData
import com.fenleren.hotels.common.analytics.hoteldeals.activity.OfferFilterAppliedEvent
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.common.view.components.toCalendarDatesModel
import com.fenleren.hotels.offers.filters.OffersFilterRouter
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.threeten.bp.LocalDate

class CalendarFiltersViewModel(
  private val newOffersService: NewOffersService,
  private var offersFilterRouter: OffersFilterRouter,
  private var router: Router,
  private val tagManager: TagManager
): ViewModel() {
  /**
   * Binds the routers to the activity now showing this screen. This view model outlives a
   * recreated activity, so each new activity binds its own.
   */
  fun bindRouters(offersFilterRouter: OffersFilterRouter, router: Router) {
    this.offersFilterRouter = offersFilterRouter
    this.router = router
  }

  /**
   * This stays null until start has loaded the applied filters.
   */
  private val _model: MutableStateFlow<CalendarDatesViewModel?> = MutableStateFlow(null)
  val model: StateFlow<CalendarDatesViewModel?> = _model.asStateFlow()

  /**
   * True while the max-range error should be shown.
   */
  private val _maxRangeError = MutableStateFlow(false)
  val maxRangeError = _maxRangeError.asStateFlow()

  fun start() {
    // Screen tracking runs only after the filters have been fetched and the model set, so a fetch
    // that throws skips it.
    launch {
      startOffers()
      tagManager.addScreenDataLayer(
        screenName = ScreenName.SCREENHOTELDEALSSEARCHFILTERSDATES.title,
        screenCategory = ScreenCategory.CATEGORYHOTELDEALS.title
      )
      tagManager.trackView(ScreenName.SCREENHOTELDEALSSEARCHFILTERSDATES.title)
      tagManager.trackAirshipScreen(ScreenName.SCREENHOTELDEALSSEARCHFILTERSDATES.title)
    }
  }

  private suspend fun startOffers() {
    val offerHomeAppliedFilters = newOffersService.getAppliedFilters()
    _model.value = offerHomeAppliedFilters.toCalendarDatesModel()
  }

  /**
   * Returns at once and does the save in a coroutine.
   */
  fun saveAppliedFilters(checkInDate: LocalDate, checkOutDate: LocalDate) {
    launch {
      saveFilters(checkInDate = checkInDate, checkOutDate = checkOutDate)
    }
  }

  fun onMaxRangeExceeded() {
    _maxRangeError.value = true
  }

  fun onContactUsClicked(phoneNumber: String) {
    // The flag is cleared before dialing so the error is gone when the user comes back.
    _maxRangeError.value = false
    router.callPhone(phoneNumber)
  }

  fun onDismissError() {
    _maxRangeError.value = false
  }

  private suspend fun saveFilters(checkInDate: LocalDate, checkOutDate: LocalDate) {
    // The transform gets the current filters and returns a copy with only the two dates changed.
    newOffersService.updateFilters { filter ->
      filter.copy(
        checkInDate = checkInDate,
        checkOutDate = checkOutDate
      ).apply {
        // The event is built from the updated copy, so it carries the new dates.
        sendAnalytics(this)
      }
    }
    // The call is made after updateFilters returns, so the filters are updated before the offers
    // page is shown.
    offersFilterRouter.goToOffersPage()
  }

  private fun sendAnalytics(offerHomeAppliedFilters: OfferHomeAppliedFilters) {
    tagManager.createAndTrack(
      event = OfferFilterAppliedEvent,
      optionalData = NewOffersFiltersEventData(offerHomeAppliedFilters)
    )
  }
}
