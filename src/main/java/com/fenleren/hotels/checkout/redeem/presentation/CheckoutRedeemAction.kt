/*
 * Actions the checkout redeem UI can emit. Applying a redeem carries the points and a callback
 * that receives a String.
 */
package com.fenleren.hotels.checkout.redeem.presentation

import androidx.compose.runtime.Stable

sealed interface CheckoutRedeemAction {
    @Stable
    data class OnApplyRedeemClicked(
        val points: Int,
        val onSuccess: (String) -> Unit
    ) : CheckoutRedeemAction
}
