package com.fenleren.hotels.bookings_new.ui.compose.compose

/**
 * Ignores the given string; a single reusable object with no effect.
 */
internal object PreviewColumnButtonLambda2 : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
