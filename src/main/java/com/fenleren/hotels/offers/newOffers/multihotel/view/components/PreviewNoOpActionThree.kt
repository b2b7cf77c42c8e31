/*
 * Another no-argument action; invoking it has no effect.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

internal object PreviewNoOpActionThree : () -> Unit {
    override fun invoke() {
    }
}
