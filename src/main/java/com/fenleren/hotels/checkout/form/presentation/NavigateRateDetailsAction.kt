/*
 * A click callback that navigates from checkout to the rate details destination.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.navigation.fragment.findNavController

class NavigateRateDetailsAction(private val fragment: CheckoutFragment) :
    () -> Unit {
    override fun invoke() {
        // runCatching discards any exception from finding the controller or navigating, so a
        // failed navigation does nothing.
        runCatching {
            fragment.findNavController().navigate(CheckoutFragmentDirections.navigateToCheckoutRateDetailsAction())
        }
    }
}
