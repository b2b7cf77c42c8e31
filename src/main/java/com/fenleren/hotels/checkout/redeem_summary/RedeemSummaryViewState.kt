/*
 * Lists the redemption summary states: paid fully by points, part cash and part points, or nothing
 * to show; the first two carry points, an optional discount and the amount left to pay.
 */
package com.fenleren.hotels.checkout.redeem_summary

import com.fenleren.hotels.common.domain.Price

sealed class RedeemSummaryViewState {

    data class AllPoints(
        val points: Int,
        val discount: Price?,
        val resAmount: Price
    ) : RedeemSummaryViewState()

    data class CashAndPoints(
        val points: Int,
        val discount: Price?,
        val resAmount: Price
    ) : RedeemSummaryViewState()

    data object Empty : RedeemSummaryViewState()
}
