/*
 * Holds a pre-booking request: stay, hotel, room, rate and occupancies are required; promotion,
 * upselling, customer, group and voucher default to null or false.
 */
package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDate

data class PreBookingInput(
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val hotelCode: String,
    val occupancies: List<CheckoutOccupancy>,
    val rateId: String,
    val roomCode: String,
    val searchType: String,
    //Params for Promo flow
    val promotionCode: String? = null,
    //Upselling
    val upSelling: Boolean = false,
    val customerId: String? = null,
    val groupId: String? = null,
    val voucher: String? = null
)
