package com.fenleren.hotels.data.api.booking.dto

/**
 * Онлайн платеж
 */

data class BookingOnlinePaymentDTO(
    val refundAmount: Float?,
    val currency: String,
    val refundIsPartial: Boolean?
)
