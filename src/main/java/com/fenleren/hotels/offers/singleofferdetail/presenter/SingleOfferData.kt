/*
 * Serializable snapshot of the offer and hotel identity that the detail screen opens with; it
 * travels as an Intent extra, which is why it implements Serializable. The companion factories map
 * four different offer sources onto the same seven fields. Each takes the brand from
 * hotel.brand.name and the co-brand as the co-brand's displayUrl, or null when there is no
 * co-brand.
 */
package com.fenleren.hotels.offers.singleofferdetail.presenter

import com.fenleren.hotels.common.domain.FeaturedOffer
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.offers.newOffers.landing.view.models.SingleOfferCardModel
import org.threeten.bp.LocalDate
import java.io.Serializable

data class SingleOfferData(
    val offerId: Int,
    val hotelName: String,
    val brand: String,
    val coBrand: String?,
    val hotelCode: String,
    val reservationStart: LocalDate?,
    val reservationEnd: LocalDate?
) : Serializable {
    companion object {
        /**
         * Reservation dates come from the caller rather than from the offer, and default to null
         * when omitted.
         */
        fun from(offer: Offer, reservationStartDate: LocalDate? = null, reservationEndDate: LocalDate? = null) =
            SingleOfferData(
                offer.code,
                offer.hotel.name,
                offer.hotel.brand.name,
                offer.hotel.coBrand?.displayUrl,
                offer.hotel.code,
                reservationStartDate,
                reservationEndDate
            )

        /**
         * FeaturedOffer is the only source whose reservation dates are read from the offer itself.
         */
        fun from(offer: FeaturedOffer) = SingleOfferData(
            offer.code,
            offer.hotel.name,
            offer.hotel.brand.name,
            offer.hotel.coBrand?.displayUrl,
            offer.hotel.code,
            offer.reservationStartDate,
            offer.reservationEndDate
        )

        /**
         * For callers holding only an id and a hotel, so both reservation dates are left null.
         */
        fun from(offerId: Int, hotel: HotelWithBrand) = SingleOfferData(
            offerId = offerId,
            hotelName = hotel.name,
            brand = hotel.brand.name,
            coBrand = hotel.coBrand?.displayUrl,
            hotelCode = hotel.code,
            reservationStart = null,
            reservationEnd = null
        )

        /**
         * Card models supply no dates either, so reservationStart and reservationEnd are null here
         * as well.
         */
        fun from(offer: SingleOfferCardModel) = SingleOfferData(
            offerId = offer.id,
            hotelName = offer.hotel.name,
            brand = offer.hotel.brand.name,
            coBrand = offer.hotel.coBrand?.displayUrl,
            hotelCode = offer.hotel.code,
            reservationStart = null,
            reservationEnd = null
        )
    }
}
