/*
 * Forwards a hotel id string, unchanged, to the view model's openHotelDetails on each call.
 */
package com.fenleren.hotels.discovery.destinations.ui

private class HotelDetailsHandler(
    private val viewModel: DiscoveryDestinationsViewModel,
) : (String) -> Unit {
    override fun invoke(hotelId: String) {
        viewModel.openHotelDetails(hotelId)
    }
}
