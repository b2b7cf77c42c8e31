/*
 * Holds unfiltered landing content: an optional featured section plus slider sections, updated by
 * copying.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.extensions.replaceIndex

data class NonFilteredOffersModel(
    val featuredOffers: OffersSectionModel?,
    val sliders: List<OffersSectionModel>
) {
    /**
     * Builds a copy whose sliders come from replaceIndex at index; featuredOffers carries over
     * unchanged.
     */
    fun replaceSlider(index: Int, offers: OffersSectionModel): NonFilteredOffersModel {
        return copy(sliders = sliders.replaceIndex(index, offers))
    }

    companion object {
        /**
         * EMPTY keeps featuredOffers non-null, set to OffersSectionModel.EMPTY.
         */
        val EMPTY: NonFilteredOffersModel = NonFilteredOffersModel(OffersSectionModel.EMPTY, emptyList())
    }
}
