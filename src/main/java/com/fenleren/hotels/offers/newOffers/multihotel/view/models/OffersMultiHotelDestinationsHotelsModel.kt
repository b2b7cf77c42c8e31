/*
 * Builds hotel cards for a multi-hotel offer. Each card carries a price only when that price is
 * positive, along with search preferences for booking that single hotel. The preferences start
 * from the offer's own, swap the destination for the hotel, and then set stay dates from the
 * offer's reservation window and minimum night count.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination
import org.threeten.bp.LocalDate

fun List<OfferMultiHotelDestination.OfferMultiHotelDestinationHotel>.toMultiHotelCardModels(offer: FullOffer) =
    map { it.toMultiHotelCardModel(offer) }

fun OfferMultiHotelDestination.OfferMultiHotelDestinationHotel.toMultiHotelCardModel(
    offer: FullOffer
) = DestinationsHotelModel(
    hotelCode = this.hotel.code,
    offerImage = this.hotel.image?.toExternalImage(),
    destination = this.hotel.name,
    price = this.price?.toPriceModel(),
    preferences = offer.searchPreferences.addDestination(this.hotel)
        .addReservationDates(offer),
    calendarOtherRates = offer.calendarOtherRates
)

/**
 * Replaces only the destination, typed as one hotel; copy keeps every other preference taken from
 * the offer.
 */
private fun SearchPreferences.addDestination(
    hotelWithBrand: HotelWithBrand
) = this.copy(
    destination = Destination(
        type = DestinationType.HOTEL,
        name = hotelWithBrand.name,
        code = hotelWithBrand.code,
        numberOfHotels = 1,
    )
)

// Check-in on the offer's reservation start if it lies in the future, otherwise today
private fun SearchPreferences.addReservationDates(
    offer: FullOffer
): SearchPreferences {
    // The comparison is strict, so a start equal to today also falls back to today. For example, a
    // start in the past with minimumNights 3 gives check-in today and check-out three days later.
    val newCheckInDate = offer.reservationStartDate
        ?.takeIf { it > LocalDate.now() }
        ?: LocalDate.now()
    return this.copy(
        checkInDate = newCheckInDate,
        checkOutDate = newCheckInDate.plusDays(offer.minimumNights),
        reservationStart = offer.reservationStartDate,
        reservationEnd = offer.reservationEndDate
    )
}

/**
 * A null or zero amount gives null, so the card shows no price.
 */
private fun Price.toPriceModel() = this.takeIf { (amount ?: 0f) > 0 }
