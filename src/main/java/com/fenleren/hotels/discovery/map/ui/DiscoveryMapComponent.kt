/*
 * Shows the discovery map by collecting the view model's state and passing it to
 * `GoogleMapWithClustering`. The view model's methods are passed as the map's click, navigation,
 * rating and price callbacks. Because the state is collected as Compose state, each new emission
 * recomposes the map with fresh items, selection, camera position and price flags.
 */
package com.fenleren.hotels.discovery.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.fenleren.hotels.destinations.domain.GoogleMapWithClustering
import com.fenleren.hotels.destinations.domain.HotelInfoWindowViewType
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun DiscoveryMapComponent(
    voucherCode: String,
    viewModel: DiscoveryMapViewModel = koinViewModel { parametersOf(voucherCode) },
) {
    with(viewModel) {
        val data by state.collectAsState()

        GoogleMapWithClustering(
            items = data.mapItems,
            modifier = Modifier,
            clickedItemCode = data.clickedItemCode,
            cameraPosition = data.centerPosition,
            priceLoaded = data.priceLoaded,
            hotelInfoWindowViewType = HotelInfoWindowViewType.Discovery(),
            onUpdateClickedItem = ::onClickNewItem,
            navigateToHotelOverview = ::navigateToHotelOverview,
            navigateToBookingFunnel = ::navigateToBookingFunnel,
            navigateToGallery = ::navigateToGallery,
            getHotelRating = ::getHotelRating,
            getHotelPrice = ::getHotelPrice,
            onMarkersInBounds = ::getHotelPrices,
        )
    }
}
