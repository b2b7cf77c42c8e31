/*
 * Turns slider content into an OffersSlider that carries only the title and filters; the
 * description is dropped.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferSliderFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider

data class SliderOffersContentDTO(
    val title: String,
    val description: String?,
    val filters: OfferSliderFiltersDTO?,
) {
    fun toDomain(): OffersSlider {
        // Offers and totalAmount start as null, and missing filters become a default
        // OfferSliderFilters.
        return OffersSlider(
            title = title,
            filters = filters?.toDomain() ?: OfferSliderFilters(),
            offers = null,
            totalAmount = null
        )
    }
}
