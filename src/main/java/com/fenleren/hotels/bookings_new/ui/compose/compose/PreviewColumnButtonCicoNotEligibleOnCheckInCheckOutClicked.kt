/*
 * Singleton callback whose invoke ignores the given URL and has an empty body.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object PreviewColumnButtonCicoNotEligibleOnCheckInCheckOutClicked : Function1<String, Unit> {
    override fun invoke(url: String) {}
}
