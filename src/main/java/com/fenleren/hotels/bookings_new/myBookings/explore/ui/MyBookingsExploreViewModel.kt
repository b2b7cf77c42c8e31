/*
 * Loads explore data for one hotel into a single state flow and handles navigation using values
 * kept in that state. setUp must run first: it stores the hotel code and name, then loads spa,
 * restaurant and hotel-extra data in turn inside one coroutine, publishing each piece as it
 * arrives. The open methods read the current state and silently do nothing while a value they need
 * is still null. An error from the final load stays in state until onDismissError clears it.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings_new.myBookings.explore.domain.ExploreService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyBookingsExploreViewModel(
    private val exploreService: ExploreService,
    private val router: Router,
    private val tagManager: TagManager
) : ViewModel() {

    /**
     * Private mutable source; the UI observes it only through the read-only state below.
     */
    private var _myBookingsExploreState = MutableStateFlow(MyBookingsExploreState())
    val state: StateFlow<MyBookingsExploreState> = _myBookingsExploreState.asStateFlow()

    fun setUp(hotelCode: String, hotelName: String) {
        launch {
            // The screen is tracked on each setUp call, before any loading starts.
            tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSMYRESERVATIONSEXPLOREHOTEL.title)
            _myBookingsExploreState.update {
                // Code and name are stored before loading so the open methods work while data is
                // still arriving.
                it.copy(isLoading = true, hotelCode = hotelCode, hotelName = hotelName)
            }
            // Spa data is stored even when null; this call is outside the runCatching below, so
            // its failure would not reset isLoading.
            val servicesExtra = exploreService.loadSpaInformation(hotelCode)

            _myBookingsExploreState.update {
                it.copy(servicesExtra = servicesExtra)
            }
            val restaurants = exploreService.loadRestaurantsInformation(hotelCode)
            // A null result leaves the existing restaurant list in place, which is empty by
            // default.
            restaurants?.let { restaurants ->
                _myBookingsExploreState.update {
                    it.copy(restaurantsExtra = restaurants)
                }
            }
            // Only this load turns isLoading back off, on either success or failure.
            runCatching {
                exploreService.loadExploreInformation(hotelCode)
            }.onFailure { throwable ->
                _myBookingsExploreState.update {
                    it.copy(
                        isLoading = false,
                        error = throwable as DomainException
                    )
                }
            }.onSuccess { hotelExtra ->
                _myBookingsExploreState.update {
                    it.copy(
                        hotelExtra = hotelExtra.hotelExtra,
                        pois = hotelExtra.pois.pois.map {
                            PoiMinModel(
                                poi = it,
                                distanceUnits = hotelExtra.distanceUnits
                            )
                        },
                        isLoading = false
                    )
                }
            }
        }
    }

    fun openRestaurant(restaurantCode: String) {
        val hotelCode = state.value.hotelCode ?: return
        router.navigateToRestaurantDetail(hotelCode, restaurantCode, null)
    }

    fun openSpa() {
        val hotelCode = state.value.hotelCode ?: return
        val hotelName = state.value.hotelName ?: return
        val servicesExtra = state.value.servicesExtra ?: return
        // Without a spa page path the call returns and nothing opens.
        val slug = servicesExtra.spaPagePath ?: return
        router.navigateToCommonWebViewActivity(slug, hotelName)
    }

    fun openAttractions() {
        val hotelCode = state.value.hotelCode ?: return
        router.navigateToHotelAttractions(hotelCode = hotelCode)
    }

    /**
     * Clears only the error; loaded data and isLoading are left unchanged.
     */
    fun onDismissError() {
        _myBookingsExploreState.update {
            it.copy(
                error = null,
            )
        }
    }
}
