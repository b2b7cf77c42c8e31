/*
 * Sealed base for offer cards holding id, title, optional image and optional tag.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.ExternalImage

sealed class OfferCardModel(
    val id: Int,
    val title: String,
    val image: ExternalImage?,
    val tag: String?
)
