/*
 * Groups points figures, exchange rate, amount to pay and the value list, with an optional
 * currency and night cap.
 */
package com.fenleren.hotels.common.domain

data class Redemption(
    val fullRedemptionPoints: Int,
    val minPointsSpend: Int,
    val exchangeRate: Float,
    val currencyCodeRef: String?,
    val resAmountToPay: Float,
    val values: List<RedemptionValue>,
    val maxRedeemNight: Float?,
)
