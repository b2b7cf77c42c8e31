/*
 * Extension functions on Rate and lists of rates that build a display view model, group rates by
 * payment method, and pick the cheapest loyalty rate id or cash price.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod.CASH
import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod.POINTS_CASH_AND_POINTS
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel

fun Rate.toViewModel(showDiscount: Boolean = true, voucherApplied: Boolean = false): RateViewModel {
    val viewModel = RateViewModel(this)

    return viewModel.let {
        // Hiding the discount clears undiscountedAmount, so only the final price remains; the
        // voucher flag is set afterwards in both branches.
        if (!showDiscount) {
            it.copy(
                price = it.price.copy(
                    undiscountedAmount = null
                )
            )
        } else {
            it
        }
    }.copy(
        isVoucherApplied = voucherApplied
    )
}

/**
 * Rates are grouped as cash, then points, then cash-and-points, each ascending by price, with null
 * prices sorted first. CASH drops the points and cash-and-points groups, and
 * POINTS_CASH_AND_POINTS drops the cash group.
 */
fun List<Rate>.filterByPaymentMethodRate(paymentMethod: RoomDisplayPaymentMethod): List<Rate> {
    val cashRates = filter { it.isCashRate && paymentMethod != POINTS_CASH_AND_POINTS }
        .sortedBy { it.averagePrice?.amount }
    val pointsRates = filter { it.isPointsRate && paymentMethod != CASH }
        .sortedBy { it.averagePrice?.points?.points }
    val cashAndPointsRates = filter { it.isCashAndPointsRate && paymentMethod != CASH }
        .sortedBy { it.averagePrice?.amount }

    return cashRates.plus(pointsRates).plus(cashAndPointsRates)
}

/**
 * Only loyalty cash rates with an amount count, and the result is null when there are none.
 */
fun List<Rate>.getLowestLoyaltyRateId(): String? = filter { it.category == RateCategory.LOYALTY && it.isCashRate }
    .filter { it.averagePrice?.amount != null }
    .minByOrNull { it.averagePrice?.amount!! }
    ?.id

/**
 * Prices that carry points are skipped, and the cheapest cash Price itself is returned rather than
 * a rate.
 */
fun List<Rate>.getLowestPriceRate(): Price? = mapNotNull { it.averagePrice }
    .filter { it.points == null }
    .filter { it.amount != null }
    .minByOrNull { it.amount!! }
