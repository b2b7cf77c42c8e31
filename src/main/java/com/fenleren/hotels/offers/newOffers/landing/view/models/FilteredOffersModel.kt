/*
 * Pairs an offer total with the offers loaded so far; loading stays true until offers.size reaches
 * total.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

data class FilteredOffersModel(
    val total: Int,
    val offers: List<OfferCardModel>
) {
    val loading get() = offers.size < total

    companion object {
        val EMPTY: FilteredOffersModel = FilteredOffersModel(0, emptyList())
    }
}
