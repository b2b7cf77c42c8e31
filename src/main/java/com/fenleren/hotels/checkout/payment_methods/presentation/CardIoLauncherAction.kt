/*
 * Wraps starting the fragment's cardIOLauncher, with Unit input, as a no-argument function.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

private class CardIoLauncherAction(
    private val fragment: PaymentMethodsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.cardIOLauncher.launch(Unit)
    }
}
