/*
 * Holds a titled offers slider.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

data class OffersSliderModel(val total: Int, val offers: List<OfferCardModel>, val title: String) {
    /**
     * Loading while fewer offers than total have arrived, e.g. 3 of 5.
     */
    val loading = offers.size < total

    companion object {
        val EMPTY = OffersSliderModel(0, listOf(), "")
    }
}
