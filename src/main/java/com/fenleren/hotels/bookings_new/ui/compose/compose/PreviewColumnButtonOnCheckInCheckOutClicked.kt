/*
 * Singleton function object that accepts a URL string and performs no work.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object PreviewColumnButtonOnCheckInCheckOutClicked : Function1<String, Unit> {
    override fun invoke(url: String) {}
}
