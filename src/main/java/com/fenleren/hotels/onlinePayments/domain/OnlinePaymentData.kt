/*
 * Pairs a payment gateway with the local date-time when it expires.
 */
package com.fenleren.hotels.onlinePayments.domain

import org.threeten.bp.LocalDateTime

data class OnlinePaymentData(
    val onlinePaymentGateway: OnlinePaymentGateway,
    val expirationDateTime: LocalDateTime
)
