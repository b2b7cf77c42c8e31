/*
 * Forwards expiry times to a TimerCollector for the fragment, collecting only while the lifecycle
 * is at least STARTED.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDateTime

suspend fun Flow<LocalDateTime?>.collectTimerFlow(lifecycleOwner: LifecycleOwner, fragment: CheckoutFragment) =
    flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(TimerCollector(fragment))
