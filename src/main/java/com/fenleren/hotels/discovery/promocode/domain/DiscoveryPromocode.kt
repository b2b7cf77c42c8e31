/*
 * Immutable promocode record: description, optional promotion id, nullable booking and reservation
 * date bounds, plus an identity-validation flag.
 */
package com.fenleren.hotels.discovery.promocode.domain

import org.threeten.bp.LocalDate

data class DiscoveryPromocode(
    val bookingEndDate: LocalDate?,
    val bookintStartDate: LocalDate?,
    val promocode: String,
    val promocodeShortDesc: String,
    val promotionId: String?,
    val reservationEndDate: LocalDate?,
    val reservationStartDate: LocalDate?,
    val validateIdentity: Boolean
)
