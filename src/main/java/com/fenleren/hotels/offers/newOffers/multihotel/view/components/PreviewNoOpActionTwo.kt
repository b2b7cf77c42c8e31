/*
 * A no-argument action with an empty body, so calling it has no effect.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

internal object PreviewNoOpActionTwo : () -> Unit {
    override fun invoke() {
    }
}
