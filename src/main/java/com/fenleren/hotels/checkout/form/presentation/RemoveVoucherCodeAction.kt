/*
 * Forwards to the checkout fragment's state model to drop the voucher code.
 */
package com.fenleren.hotels.checkout.form.presentation

@Deprecated("")
internal class RemoveVoucherCodeAction(private val fragment: CheckoutFragment) : () -> Unit{
	override fun invoke() = fragment.stateModel.removeVoucherCode()
}
