/*
 * Forwards each value from a nullable checkout flow to a BookAndJoinModuleCollector for the
 * fragment, collecting only while the lifecycle is at least STARTED and restarting after it
 * returns there.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Checkout?>.collectBookAndJoinModuleFlow(
    lifecycleOwner: LifecycleOwner,
    fragment: CheckoutFragment,
) =
    flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(BookAndJoinModuleCollector(fragment))
