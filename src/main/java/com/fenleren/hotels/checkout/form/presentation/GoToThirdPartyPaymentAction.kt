/*
 * Wraps the fragment's third-party payment navigation as a no-argument callback.
 */
package com.fenleren.hotels.checkout.form.presentation

internal class GoToThirdPartyPaymentAction(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() = fragment.goToThirdPartyPaymentFragment()
}
