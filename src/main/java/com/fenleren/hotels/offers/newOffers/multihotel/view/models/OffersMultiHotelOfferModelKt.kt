/*
 * Maps a domain FullOffer into the multi-hotel offer view model. Each booking condition whose key
 * lacks "region" becomes a typed condition model, chosen by its key.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferBookingCondition
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import org.threeten.bp.LocalDate

internal fun FullOffer.toMultiHotelModel(
    featuredCities: List<DestinationPriceCityModel>? = null,
): OffersMultiHotelOfferModel {
    // The title falls back to title when landingTitle is null. The countdown is null unless
    // displayCountDown is set. The image prefers the first customization image over mainImage.
    // offerUrl stays null without a detail page URL.
    return OffersMultiHotelOfferModel(
        code = code,
        title = landingTitle ?: title,
        shortTitle = title,
        countDownDateTime = bookingEndDateTime.takeIf { displayCountDown },
        tag = discount,
        displayImage = (customization.firstOrNull()?.image ?: mainImage)?.toExternalImage(),
        termsAndConditions = termsConditions,
        detailsTitle = landingSubtitle,
        details = landingDescription,
        offerUrl = detailPageUrl?.let { "https://www.stays.example" + it.removeFormatOfAppLanguage() },
        bookingConditions = bookingConditions
            .filter { !it.key.contains("region") }
            .map { it.toOfferConditionsModel(reservationStartDate, reservationEndDate, bookingEndDate) },
        displayBookingWidget = displaySearchBar,
        featuredCities = featuredCities
    )
}

/**
 * The variant is chosen by exact key match, and any other key keeps its own text. For example,
 * "book-before" yields BookBefore with bookingEndDate and ignores text.
 */
fun OfferBookingCondition.toOfferConditionsModel(
    reservationStartDate: LocalDate,
    reservationEndDate: LocalDate,
    bookingEndDate: LocalDate
): OfferBookingConditionsModel = when {
    key == "book-from-to" -> OfferBookingConditionsModel.FromTo(
        iconKey, reservationStartDate, reservationEndDate
    )

    key == "book-before" -> OfferBookingConditionsModel.BookBefore(iconKey, bookingEndDate)
    else -> OfferBookingConditionsModel.Default(iconKey, text)
}
