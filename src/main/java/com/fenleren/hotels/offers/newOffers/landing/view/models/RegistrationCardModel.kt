/*
 * Card subtype adding no fields; its four values pass straight to the base card.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.ExternalImage

class RegistrationCardModel(
    id: Int,
    title: String,
    image: ExternalImage?,
    tag: String?
) : OfferCardModel(id, title, image, tag)
