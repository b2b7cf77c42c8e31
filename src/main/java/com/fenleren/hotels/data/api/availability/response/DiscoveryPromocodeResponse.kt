/*
 * Carries a promo code, its short description, an identity-validation flag, and optional booking
 * and reservation dates kept as strings.
 */
package com.fenleren.hotels.data.api.availability.response

data class DiscoveryPromocodeResponse(
    val bookingEndDate: String?,
    val bookingStartDate: String?,
    val promoCode: String,
    val promoCodeShortDesc: String,
    val promotionId: String?,
    val reservationEndDate: String?,
    val reservationStartDate: String?,
    val validateIdentity: Boolean
)
