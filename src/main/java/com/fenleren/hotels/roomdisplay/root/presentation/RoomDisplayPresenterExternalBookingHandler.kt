/*
 * Builds a callback that opens the URL in the browser, then tracks an external booking event.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.external_booking.ExternalBookingEvent

fun RoomDisplayPresenter.externalBookingUrlHandler(): (String) -> Unit = { url ->
    router.navigateToBrowser(url)
    tagManager.createAndTrack(ExternalBookingEvent)
}
