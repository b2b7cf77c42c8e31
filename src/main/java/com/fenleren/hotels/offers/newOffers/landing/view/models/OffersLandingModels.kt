/*
 * Maps domain offer entities to landing view models: home sliders become sections, filter results
 * become the filtered list, and applied filters become the header. Every offer passes through
 * Offer.toModel, which picks its card type.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersFiltered
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersHome
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider

/**
 * A slider with null offers still yields a section with an empty list, and the last argument
 * records that null case.
 */
fun OffersSlider.toSectionModel() = OffersSectionModel(
    id,
    title,
    offers?.map { it.toModel() } ?: emptyList(),
    totalAmount,
    offers == null
)

fun OffersHome.toModel(): NonFilteredOffersModel {
    val featuredOffers = featured?.toSectionModel()
    val otherOffers = others.map { it.toSectionModel() }
    return NonFilteredOffersModel(featuredOffers, otherOffers)
}

/**
 * The full category list comes from the caller, and the rest comes from the applied filters.
 */
fun OfferHomeAppliedFilters.toHeaderModel(categories: List<Category>) = OffersHeaderModel(
    destinationFilter?.toModel(),
    checkInDate,
    checkOutDate,
    category,
    categories,
    appliedFilters
)

fun OffersFiltered.toModel() = FilteredOffersModel(total, offers.map { it.toModel() })

/**
 * Only single offers carry the hotel, publication flag, preferences and calendar rates. Any type
 * other than single or registration falls back to a multi-offer card.
 */
fun Offer.toModel(): OfferCardModel = when (type) {
    OfferType.SINGLE -> SingleOfferCardModel(
        id = code,
        title = title,
        image = mainImage?.toExternalImage(),
        tag = discount,
        hotel = hotel,
        isPublished = isPublished,
        preferences = searchPreferences,
        calendarOtherRates = calendarOtherRates
    )
    OfferType.REGISTRATION -> RegistrationCardModel(
        id = code,
        title = title,
        image = mainImage?.toExternalImage(),
        tag = discount
    )
    else -> MultiOfferCardModel(
        id = code,
        title = title,
        image = mainImage?.toExternalImage(),
        tag = discount
    )
}
