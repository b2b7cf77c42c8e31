/*
 * Offer card subtype that passes all four fields straight to OfferCardModel and adds none.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.ExternalImage

class MultiOfferCardModel(
    id: Int,
    title: String,
    image: ExternalImage?,
    tag: String?
) : OfferCardModel(id, title, image, tag)
