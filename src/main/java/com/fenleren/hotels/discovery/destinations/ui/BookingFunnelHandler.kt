/*
 * Adapts the view model to a hotel-taking callback: each call passes the hotel, unchanged, to
 * navigateToBookingFunnel.
 */
package com.fenleren.hotels.discovery.destinations.ui

import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel

private class BookingFunnelHandler(
    private val viewModel: DiscoveryDestinationsViewModel,
) : (DestinationsHotelModel) -> Unit {
    override fun invoke(hotel: DestinationsHotelModel) {
        viewModel.navigateToBookingFunnel(hotel)
    }
}
