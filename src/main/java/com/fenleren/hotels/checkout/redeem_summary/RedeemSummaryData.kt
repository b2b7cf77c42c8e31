/*
 * Builds the redemption summary from a RedemptionPayment, using zero points and null prices when
 * there is none, then derives which summary view state to show.
 */
package com.fenleren.hotels.checkout.redeem_summary

import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.RedemptionPayment

data class RedeemSummaryData(
    val points: Int,
    val leftToPay: Price?,
    val discount: Price?
) {
    constructor(redemptionPayment: RedemptionPayment?) : this(
        points = redemptionPayment?.points ?: 0,
        leftToPay = redemptionPayment?.let { with(RedemptionPayment) { it.leftToPay() } },
        discount = redemptionPayment?.let { with(RedemptionPayment) { it.discount() } },
    )

    val viewState: RedeemSummaryViewState
        get() {
            // The amount left to pay is ignored unless points are positive, so zero points always
            // gives Empty.
            val validLeftToPay = leftToPay?.takeIf { points > 0 }
            val amount = validLeftToPay?.amount
            return when {
                validLeftToPay == null || amount == null -> RedeemSummaryViewState.Empty
                // nothing left to pay: the stay is covered by points only
                amount in Float.NEGATIVE_INFINITY..0f ->
                    RedeemSummaryViewState.AllPoints(points, discount, validLeftToPay)
                // An amount of exactly 0 already matched AllPoints above; positive amounts such as
                // 12.5 land here, while NaN or positive infinity falls through to Empty.
                amount in 0f..Float.MAX_VALUE ->
                    RedeemSummaryViewState.CashAndPoints(points, discount, validLeftToPay)
                else -> RedeemSummaryViewState.Empty
            }
        }
}
