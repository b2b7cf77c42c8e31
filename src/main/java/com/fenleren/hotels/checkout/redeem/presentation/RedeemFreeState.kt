/*
 * Three outcomes for a slider value's points against a full redemption.
 */
package com.fenleren.hotels.checkout.redeem.presentation

sealed class RedeemFreeState {

    data object FreeState : RedeemFreeState()

    data object PointsNeededState : RedeemFreeState()

    data object NotEnoughPointsState : RedeemFreeState()

}
