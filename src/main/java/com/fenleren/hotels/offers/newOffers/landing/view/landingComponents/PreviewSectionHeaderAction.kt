/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

private object PreviewSectionHeaderAction : () -> Unit {
    override fun invoke() = Unit
}
