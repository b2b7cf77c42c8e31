/*
 * Lazy-list item that renders the voucher entry from the state's isActive, voucherCode and
 * voucherError values. Toggles become RateOnToggle events, and text edits become OnVoucherChange
 * events carrying the new text.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class VoucherRateItem(
    private val state: SelectRateState,
    private val onUiEvent: (SelectRateUiEvent) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        VoucherRateComponent(
            isActive = state.isActive,
            voucher = state.voucherCode,
            error = state.voucherError,
            onToggle = { onUiEvent(SelectRateUiEvent.RateOnToggle) },
            onVoucherChange = { onUiEvent(SelectRateUiEvent.OnVoucherChange(it)) }
        )
    }

}
