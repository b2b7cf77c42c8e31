/*
 * Collects upselling statuses while the owner is at least started; a collector bound to the
 * fragment turns a MODIFY status into a dialog.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.fenleren.hotels.checkout.UpsellingStatus
import kotlinx.coroutines.flow.Flow

/**
 * The function's result is whatever collect returns, inferred from the expression body.
 */
internal suspend fun CheckoutFragment.collectUpsellingStatus(flow: Flow<UpsellingStatus>, owner: LifecycleOwner) = flow
    .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    .collect(UpsellingStatusCollector(this))
