/*
 * Handles an external booking URL by opening it in the browser through the view model's router,
 * then tracking an ExternalBookingEvent with its tag manager.
 */
package com.fenleren.hotels.resultspage.container.presentation

import com.fenleren.hotels.external_booking.ExternalBookingEvent

internal class ExternalBookingUrlHandler(private val viewModel: SearchResultsPageViewModel)
    : (String) -> Unit {

    override fun invoke(url: String) {
        with(viewModel) {
            router.navigateToBrowser(url)
            tagManager.createAndTrack(ExternalBookingEvent)
        }
    }

}
