package com.fenleren.hotels.data.api.booking.dto

/**
 * 兑换支付信息
 */
data class RedemptionPaymentDTO(
    val amount: Float?,
    val points: Int?,
    val convertedAmount: Float?,
    val exchangeRate: Float?,
    val currencyCodeRef: String?,
    val exchangeRatePoints: Float?,
)
