/*
 * Singleton callback that takes a URL string, ignores it and does nothing.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object BottomRowButtonsOnCheckInCheckOutClicked : Function1<String, Unit> {
    override fun invoke(url: String) {}
}
