/*
 * A click callback that opens the fragment's voucher destination and then records a voucher
 * tracking event.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.navigation.fragment.findNavController

class NavigateVoucherAction(private val fragment: CheckoutFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(fragment.voucherDirections)
        // This runs after navigate, so if navigate throws, no event is tracked.
        fragment.stateModel.trackVoucherActionEvent()
    }
}
