package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.checkout.VoucherPhase
import kotlinx.coroutines.flow.FlowCollector

internal class VoucherPhaseCollector(private val fragment: CheckoutFragment) : FlowCollector<VoucherPhase> {
    override suspend fun emit(value: VoucherPhase) {
        when (value) {
            // Both handled phases share one dialog tag; only the newInstance argument differs.
            VoucherPhase.APPLIED -> RedeemUpdateDialog.newInstance(true).show(fragment.childFragmentManager, "RedeemUpdateDialog")
            // Any other phase shows nothing.
            VoucherPhase.DELETED -> RedeemUpdateDialog.newInstance().show(fragment.childFragmentManager, "RedeemUpdateDialog")
            else -> return
        }
        // Shown once: the phase goes back to idle, so a view built again doesn't show it again.
        fragment.stateModel.resetVoucherStatus()
    }
}
