/*
 * Singleton URL callback that discards the string it receives and has no effect.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object PreviewColumnButtonCicoAvailableOnCheckInCheckOutClicked : Function1<String, Unit> {
    override fun invoke(url: String) {}
}
