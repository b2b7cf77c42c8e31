/*
 * Singleton callback that accepts a URL string and returns without using it.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object PreviewColumnButtonCicoLoadingOnCheckInCheckOutClicked : Function1<String, Unit> {
    override fun invoke(url: String) {}
}
