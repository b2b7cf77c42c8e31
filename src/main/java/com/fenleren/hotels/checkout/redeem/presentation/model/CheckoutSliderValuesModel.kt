/*
 * Describes one checkout slider step: its index, points spent, reservation amount and discount.
 */
package com.fenleren.hotels.checkout.redeem.presentation.model

import com.fenleren.hotels.checkout.redeem.presentation.RedeemFreeState
import com.fenleren.hotels.common.domain.Price

/**
 * Callers that omit stayFree get NotEnoughPointsState.
 */
data class CheckoutSliderValuesModel(
    val index: Int,
    val points: Int,
    val resAmount: Price,
    val discount: Price,
    val stayFree: RedeemFreeState = RedeemFreeState.NotEnoughPointsState,
)
