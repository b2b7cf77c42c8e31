package com.fenleren.hotels.data.api.booking.dto

/**
 * 兑换信息
 */
data class RedemptionDTO(
    val fullRedemptionPoints: Int,
    val minPointsSpend: Int,
    val exchangeRate: Float,
    val currencyCodeRef: String?,

    val resAmountToPay: Float,
    val values: List<RedeemValueDTO>,

    val maxRedeemNight: Float?,
)
