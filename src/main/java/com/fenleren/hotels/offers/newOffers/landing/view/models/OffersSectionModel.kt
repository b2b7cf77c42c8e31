/*
 * Bundles a titled offers section with derived overflow and header values.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import java.util.UUID

data class OffersSectionModel(
    val id: UUID,
    val title: String,
    val offers: List<OfferCardModel>,
    val totalAmount: Int?,
    val loading: Boolean
) {
    /**
     * Null total counts as zero; 5 overflows, 4 does not.
     */
    val overflows = (totalAmount ?: 0) > 4
    val header = OffersSectionHeaderModel(title, totalAmount)

    companion object {
        val EMPTY = OffersSectionModel(UUID.randomUUID(), "", listOf(), 0, false)
    }

}
