/*
 * Drives a map of the hotels in one multi-hotel offer. On creation it fetches the offer, flattens
 * its hotels into map items, then fetches prices and recentres the camera. Ratings and the
 * selected marker are patched into the same state flow on demand. The loaded offer is kept apart
 * so calendar navigation can build search preferences from it.
 */
package com.fenleren.hotels.offers.multioffermaps.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.google.android.gms.maps.model.CameraPosition
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getCenterCoordinates
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.destinations.domain.MapItem
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.offers.multioffermaps.domain.toMultiHotelCardMapsModels
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MultiOfferMapViewModel(
    private val offerId: Int,
    private val country: String?,
    private val city: String?,
    private val router: Router,
    private val service: OfferMultiHotelService,
) : ViewModel() {

    /**
     * Single source of truth for the screen; each change copies the previous state through update.
     */
    private val _state = MutableStateFlow(MultiOfferMapState())
    val state: StateFlow<MultiOfferMapState> = _state.asStateFlow()

    /**
     * Null until the offer fetch succeeds and stays null on failure, which makes
     * navigateToSmartCalendar do nothing.
     */
    var multiOffer: FullOffer? by mutableStateOf(null)
        private set

    init {
        launch {
            // A failed fetch is ignored by the empty left branch, leaving the state with no items.
            service.getMultiHotelOffer(offerId).fold({}, { offer ->
                multiOffer = offer
                // Each hotel becomes one map item tagged with its city's code, e.g. two cities
                // with 3 and 2 hotels give 5 items.
                val mapItems = offer.countries
                    .flatMap { country ->
                        country.cities.flatMap { city ->
                            city.hotels.map { hotel ->
                                MapItem(hotel, city.code)
                            }
                        }
                    }
                _state.update { it.copy(mapItems = mapItems) }
                // Runs after the items are stored, since prices are matched against the state's
                // mapItems by hotel code.
                getHotelsPrices(offer)
            })
            // Loading ends whatever the outcome, so a failed or empty fetch leaves no spinner.
            _state.update { it.copy(priceLoaded = true) }
        }
    }

    fun getHotelRating(hotelCode: String) {
        launch {
            // A failed rating lookup yields null and leaves the items unchanged; otherwise only
            // items whose code matches get the bubble rating as text.
            service.getHotelRating(hotelCode).getOrNull()?.let { response ->
                val mapItems = state.value.mapItems.map { item ->
                    if (item.code == hotelCode) item.copy(rating = response.bubbleRating.toString())
                    else item
                }
                _state.update { it.copy(mapItems = mapItems) }
            }
        }
    }

    fun onClickNewItem(mapItem: MapItem?) {
        // Passing null clears the selection.
        _state.update { it.copy(clickedItemCode = mapItem?.code) }
    }

    private suspend fun getHotelsPrices(offer: FullOffer) {
        service.getDestinationsWithPricesForMap(offer = offer, country, city).let { destinations ->
            if (destinations.isNotEmpty()) {
                _state.update {
                    // Items with no matching hotel code get a null price; mapNotNull drops any
                    // item for which updatePriceState returns null.
                    val mapItemsWithPrice = it.mapItems.mapNotNull { mapItem ->
                        val matchingPrice = destinations.toMultiHotelCardMapsModels()
                            .firstOrNull { it.hotelCode == mapItem.code }?.price
                        mapItem.updatePriceState(matchingPrice)
                    }
                    // The camera centres on the coordinates of the items kept after pricing, at a
                    // fixed zoom of 3.
                    it.copy(
                        mapItems = mapItemsWithPrice,
                        centerPosition = CameraPosition.fromLatLngZoom(
                            mapItemsWithPrice.map { it.coordinates }.getCenterCoordinates(),
                            3F
                        ),
                        priceLoaded = true
                    )
                }
            }
        }
    }

    fun navigateToHotelOverview(hotelCode: String) {
        router.navigateToOverview(hotelCode, true)
    }

    fun navigateToSmartCalendar(hotelCode: String, hotelName: String) {
        // The preferences target just this hotel as a one-hotel destination, with the offer's rate
        // type, promo code and reservation window.
        multiOffer?.let {
            router.navigateToSmartCalendar(
                searchPreferences = SearchPreferences(
                    specialRateId = it.searchType,
                    destination = Destination(
                        type = DestinationType.HOTEL,
                        name = hotelName,
                        code = hotelCode,
                        numberOfHotels = 1
                    ),
                    promotionalCode = it.promotionalCode,
                    reservationStart = it.reservationStartDate,
                    reservationEnd = it.reservationEndDate
                ),
                hotelCode = hotelCode,
                calendarOtherRates = it.calendarOtherRates,
                origin = AvailabilityOrigin.DATES_OFFERS_MULTI
            )
        }
    }

    fun goBack() {
        router.goToBack()
    }
}
