package com.fenleren.hotels.bookings_new.ui.compose.compose

/**
 * String callback with no effect; calling it changes no state.
 */
internal object PreviewColumnButtonCicoAvailableLambda2 : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
