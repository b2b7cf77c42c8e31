/*
 * Holds everything the multi-hotel offer screen shows about one offer: titles, countdown, image,
 * texts, booking conditions and featured cities.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import org.threeten.bp.LocalDateTime

data class OffersMultiHotelOfferModel(
    val code: Int?,
    val title: String,
    val shortTitle: String,
    val countDownDateTime: LocalDateTime?,
    val tag: String?,
    val displayImage: ExternalImage?,
    val termsAndConditions: String?,
    val detailsTitle: String?,
    val details: String?,
    val offerUrl: String?,
    val bookingConditions: List<OfferBookingConditionsModel>,
    val displayBookingWidget: Boolean,
    val featuredCities: List<DestinationPriceCityModel>?,
    val loading: Boolean = false
) {
    companion object {
        /**
         * Baseline value with no code, blank titles, no optional texts and no booking conditions.
         * The booking widget flag starts true, and loading stays false through its default.
         */
        val EMPTY = OffersMultiHotelOfferModel(
            code = null,
            title = "",
            shortTitle = "",
            countDownDateTime = null,
            tag = null,
            displayImage = null,
            termsAndConditions = null,
            detailsTitle = null,
            details = null,
            offerUrl = null,
            bookingConditions = listOf(),
            displayBookingWidget = true,
            featuredCities = null
        )
    }
}
