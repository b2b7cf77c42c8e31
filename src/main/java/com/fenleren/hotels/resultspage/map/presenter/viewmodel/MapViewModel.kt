/*
 * Checks whether a hotel's cheapest rates support the payment type the user picked. paymentMethod
 * is a var, so each call sees its current value.
 */
package com.fenleren.hotels.resultspage.map.presenter.viewmodel

import com.fenleren.hotels.common.domain.HotelMinimumPrice
import com.fenleren.hotels.common.domain.PaymentTypeFilter

open class MapViewModel(
    val code: String,
    val brand: String,
    private val minimumPrice: HotelMinimumPrice?,
    var paymentMethod: PaymentTypeFilter?
) {

    /**
     * This is false when there is no minimum price, when paymentMethod is null, or when the chosen
     * method has no matching rate.
     */
    fun hasPaymentMethodAvailable(): Boolean {
        return minimumPrice != null && (isValidPointsPaymentMethod() || isValidCashPaymentMethod())
    }

    private fun isValidPointsPaymentMethod(): Boolean {
        return paymentMethod?.isCashAndPoints == true && hasCashAndPointsOrPoints()
    }

    private fun isValidCashPaymentMethod(): Boolean {
        return paymentMethod?.isCash == true && hasCash()
    }

    private fun hasCash(): Boolean = minimumPrice?.minimumCashRate?.averagePrice?.amount != null

    /**
     * Either a cash-and-points rate or a points-only rate that carries points satisfies the
     * cash-and-points filter.
     */
    private fun hasCashAndPointsOrPoints(): Boolean =
        minimumPrice?.minimumCashAndPointsRate?.averagePrice?.points != null
            || minimumPrice?.minimumPointsRate?.averagePrice?.points != null
}
