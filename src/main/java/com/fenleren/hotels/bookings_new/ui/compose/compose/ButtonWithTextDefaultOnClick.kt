/*
 * Singleton no-argument callback whose invoke body is empty, so calling it has no effect.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object ButtonWithTextDefaultOnClick : Function0<Unit> {
    override fun invoke() {}
}
