package com.fenleren.hotels.bookings_new.ui.compose.compose

/**
 * Click handler that does nothing; one shared object, so nothing is allocated per use.
 */
internal object ButtonWithTextLambda1 : Function0<Unit> {
    override fun invoke() {}
}
