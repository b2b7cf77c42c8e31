/*
 * Section header that overflows above four items; a null amount counts as zero.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

data class OffersSectionHeaderModel(val title: String, val amount: Int?) {
    val overflows = (amount ?: 0) > 4
}
