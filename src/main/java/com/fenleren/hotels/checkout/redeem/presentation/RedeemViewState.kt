/*
 * Holds the redeem slider screen's state: the slider steps, the point bounds and balance, and a
 * flag worked out from the step at the maximum slider index.
 */
package com.fenleren.hotels.checkout.redeem.presentation

import com.fenleren.hotels.checkout.redeem.presentation.model.CheckoutSliderValuesModel
import com.fenleren.hotels.domain.exception.DomainException

data class RedeemViewState(
    val loading: Boolean = false,
    val error: DomainException? = null,
    val initialIndex: Int,
    val balance: Int,
    val values: List<CheckoutSliderValuesModel>,
    val minPoints: Int,
    val maxPoints: Int,
    val amountRedeemLimit: Float? = null,
    val currency: String? = null
) {
    // True when the slider value at index 100 leaves a remaining amount of zero
    val isFullRedeemable: Boolean = values.firstOrNull { it.index == MAX_SLIDER_INDEX }?.resAmount?.amount == 0F

    companion object {
        /**
         * Starting state: the slider sits at the maximum index with no values, so isFullRedeemable
         * is false, because firstOrNull yields null, which never equals 0F.
         */
        val INITIAL_STATE = RedeemViewState(
            initialIndex = MAX_SLIDER_INDEX,
            balance = 0,
            values = emptyList(),
            minPoints = 0,
            maxPoints = 0
        )
    }
}
