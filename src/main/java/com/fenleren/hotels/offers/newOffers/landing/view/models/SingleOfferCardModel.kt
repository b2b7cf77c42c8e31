/*
 * Offer card for one hotel, extending the base card with the hotel, a publication flag, search
 * preferences and a calendar option.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.common.domain.SearchPreferences

class SingleOfferCardModel(
    id: Int,
    title: String,
    image: ExternalImage?,
    tag: String?,
    val hotel: HotelWithBrand,
    val isPublished: Boolean,
    val preferences: SearchPreferences,
    val calendarOtherRates: Boolean = false
) : OfferCardModel(id, title, image, tag)
