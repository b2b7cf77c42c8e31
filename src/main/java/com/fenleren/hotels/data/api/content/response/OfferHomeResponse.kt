/*
 * Maps home offers into a domain object with an optional featured offer and a list of other
 * offers.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.SliderOffersContentDTO
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersHome

data class OfferHomeResponse(
    val featuredOffer: SliderOffersContentDTO?,
    val offers: List<SliderOffersContentDTO>?
) {
    fun toDomain(): OffersHome {
        // A missing offers list becomes an empty list, while a missing featured offer stays null.
        return OffersHome(
            featured = featuredOffer?.toDomain(),
            others = offers?.map { it.toDomain() } ?: emptyList()
        )
    }
}
