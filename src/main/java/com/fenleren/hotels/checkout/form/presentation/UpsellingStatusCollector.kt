/*
 * Turns an upselling status of MODIFY into the redeem-update dialog, and ignores every other
 * status.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.checkout.UpsellingStatus
import kotlinx.coroutines.flow.FlowCollector

internal class UpsellingStatusCollector(private val fragment: CheckoutFragment) : FlowCollector<UpsellingStatus> {
    override suspend fun emit(value: UpsellingStatus) {
        when (value) {
            // Nothing resets the status afterwards, so a repeated MODIFY shows the dialog again.
            UpsellingStatus.MODIFY -> RedeemUpdateDialog.newInstance(isUpsellApplied = true).show(fragment.childFragmentManager, "RedeemUpdateDialog")
            else -> {}
        }
    }
}
