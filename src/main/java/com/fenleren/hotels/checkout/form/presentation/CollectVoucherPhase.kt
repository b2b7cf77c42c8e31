/*
 * Collects voucher phases while the owner is at least started; a collector bound to the fragment
 * may show a dialog for each phase.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.fenleren.hotels.checkout.VoucherPhase
import kotlinx.coroutines.flow.Flow

internal suspend fun CheckoutFragment.collectVoucherPhase(flow: Flow<VoucherPhase>, owner: LifecycleOwner) = flow
    .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    .collect(VoucherPhaseCollector(this))
