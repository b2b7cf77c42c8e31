/*
 * Keeps the payment methods title visible only while the latest redemption is not redeemable, and
 * collects only while the owner is at least STARTED.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedemption
import com.fenleren.hotels.databinding.FragmentPaymentMethodsBinding
import kotlinx.coroutines.flow.Flow

private suspend fun collectRedemptionTitle(
    flow: Flow<CheckoutRedemption?>,
    lifecycleOwner: LifecycleOwner,
    binding: FragmentPaymentMethodsBinding,
) {
    // Suspends until the flow completes or the coroutine is cancelled.
    flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect {
            // Null emissions leave the title's visibility as it was.
            if (it != null) {
                binding.paymentMethodsTitle.isVisible = !it.isRedeemable()
            }
        }
}
