/*
 * A no-argument action whose invocation does nothing.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

internal object PreviewNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
