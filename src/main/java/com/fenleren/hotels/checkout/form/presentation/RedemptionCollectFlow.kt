/*
 * Passes redemption updates to a RedemptionCollector for the fragment. It collects only while the
 * lifecycle is at least STARTED, then collects again from the start once the lifecycle returns
 * there.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedemption
import kotlinx.coroutines.flow.Flow

suspend fun Flow<CheckoutRedemption?>.collectRedemptionFlow(
    lifecycleOwner: LifecycleOwner,
    fragment: CheckoutFragment
) = flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    .collect(RedemptionCollector(fragment))
