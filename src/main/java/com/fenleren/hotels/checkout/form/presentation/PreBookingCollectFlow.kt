/*
 * Feeds pre-booking updates into a PreBookingCollector for the fragment. Collection runs only
 * while the lifecycle is STARTED or later and restarts when it comes back.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.fenleren.hotels.common.domain.PreBooking
import kotlinx.coroutines.flow.Flow

suspend fun Flow<PreBooking?>.collectPreBookingFlow(
    lifecycleOwner: LifecycleOwner,
    fragment: CheckoutFragment
) = flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    .collect(PreBookingCollector(fragment))
