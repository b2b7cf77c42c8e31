/*
 * Forwards a hotel id string, unchanged, to the view model's openHotelGallery on each call.
 */
package com.fenleren.hotels.discovery.destinations.ui

private class HotelGalleryHandler(
    private val viewModel: DiscoveryDestinationsViewModel,
) : (String) -> Unit {
    override fun invoke(hotelId: String) {
        viewModel.openHotelGallery(hotelId)
    }
}
