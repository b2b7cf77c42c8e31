/*
 * Drives a hotel map screen. It collects the filtered hotel list from DiscoveryService into map
 * items and a centred camera position, then on request fetches voucher prices and ratings and
 * patches matching items in place. All screen state lives in one MutableStateFlow exposed
 * read-only, and every write goes through update with copy. Before each price or rating fetch,
 * priceLoaded is set to false, and it is set back to true when the fetch ends. The navigation
 * methods hand off to the navigator to open the overview, the room display or the gallery.
 */
package com.fenleren.hotels.discovery.map.ui

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.extensions.getCenterCoordinates
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.domain.MapItem
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.gallery.ui.GalleryArgs
import com.fenleren.hotels.gallery.ui.GalleryDestination
import com.fenleren.hotels.navigation.openCompose
import com.fenleren.hotels.overview.view.openHotelOverview
import com.fenleren.hotels.roomdisplay.root.presentation.view.openRoomDisplay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class DiscoveryMapViewModel(
    private val voucherCode: String,
    private val discoveryService: DiscoveryService,
    private val navigator: Navigator<DiscoveryDestination>,
) : ViewModel() {

    private val _state: MutableStateFlow<DiscoveryMapState> = MutableStateFlow(DiscoveryMapState())
    val state: StateFlow<DiscoveryMapState> = _state.asStateFlow()

    /**
     * Holds the most recent list received from the filtered-hotels flow.
     */
    private var hotels: List<DiscoveryHotel> = listOf()

    init {
        // Collection starts as soon as the view model is built, so the state fills without any
        // call from the screen.
        launch { loadFilteredHotels() }
    }

    private suspend fun loadFilteredHotels() {
        // distinctUntilChanged skips a list equal to the previous one, and collectLatest cancels
        // an unfinished block when a newer list arrives.
        discoveryService.getFilteredHotelsFlow()
            .distinctUntilChanged()
            .collectLatest {
                hotels = it

                val newItems = hotels.map { hotel -> MapItem(hotel) }

                // Replaces the whole mapItems list with freshly built items, so price or rating
                // patches on the previous items are not carried over. An empty list centres the
                // camera on 0,0, and the zoom is always 0.
                _state.update { oldState ->
                    oldState.copy(
                        mapItems = newItems,
                        centerPosition = CameraPosition.fromLatLngZoom(
                            if (newItems.isNotEmpty()) newItems.map { it.coordinates }.getCenterCoordinates()
                            else LatLng(0.0, 0.0),
                            0F
                        ),
                    )
                }
            }
    }

    /**
     * Passing null clears the selection.
     */
    fun onClickNewItem(mapItem: MapItem?) {
        _state.update { oldState ->
            oldState.copy(clickedItemCode = mapItem?.code)
        }
    }

    fun getHotelPrice(mapItem: MapItem) = getHotelPrices(listOf(mapItem))

    fun getHotelPrices(mapItems: List<MapItem>) {
        launch {
            // An empty list returns before priceLoaded is touched, so the flag keeps its value.
            if (mapItems.isEmpty()) return@launch

            _state.update { oldState -> oldState.copy(priceLoaded = false) }

            val codes = mapItems.map { it.code }
            // The failure branch does nothing, and an empty price list changes no items, yet
            // priceLoaded still becomes true below.
            discoveryService.getVoucherCodeHotelsPrices(codes, voucherCode).fold(
                {},
                { prices ->
                    if (prices.isNotEmpty()) {
                        _state.update { oldState ->
                            oldState.copy(
                                mapItems = oldState.mapItems.map { mapItem ->
                                    val price = prices.firstOrNull { it.code == mapItem.code }
                                    // For items A, B and C with prices for A and C, only A and C
                                    // change. If a code appears twice in prices, the first match
                                    // wins. A null priceFrom leaves the item as it was.
                                    price?.priceFrom?.let { mapItem.modifyPriceState(it) } ?: mapItem
                                }
                            )
                        }
                    }
                }
            )

            _state.update { oldState -> oldState.copy(priceLoaded = true) }
        }
    }

    fun navigateToHotelOverview(hotelCode: String) {
        navigator.openHotelOverview(hotelCode)
    }

    fun navigateToBookingFunnel(hotelCode: String, hotelName: String) {
        launch {
            // Suspends until the search preferences for this voucher and hotel are built, and only
            // then opens the room display with the lowest-rate search.
            val searchPreferences = discoveryService.getAppliedFilterSearchPreferences(
                voucherCode,
                hotelCode,
                hotelName
            )
            navigator.openRoomDisplay(
                hotelCode,
                RateSearchType.Lowest,
                searchPreferences,
            )
        }
    }

    fun navigateToGallery(hotelCode: String) {
        navigator.openCompose(GalleryDestination(GalleryArgs(hotelCode)))
    }

    fun getHotelRating(hotelCode: String) {
        launch {
            // Reuses the priceLoaded flag as the loading indicator for the rating fetch.
            _state.update { oldState -> oldState.copy(priceLoaded = false) }
            // Only the item whose code matches gets the bubble rating as text. If the result is a
            // failure or null, the chain falls through to just restoring priceLoaded.
            discoveryService
                .getHotelRating(hotelCode)
                .getOrNull()
                ?.let { rating ->
                    val mapItems = state.value.mapItems.map { item ->
                        item.copy(
                            rating = if (item.code == hotelCode) rating.bubbleRating.toString() else item.rating
                        )
                    }
                    _state.update { oldState ->
                        oldState.copy(
                            mapItems = mapItems,
                            priceLoaded = true,
                        )
                    }
                } ?: _state.update { oldState -> oldState.copy(priceLoaded = true) }
        }
    }

}
