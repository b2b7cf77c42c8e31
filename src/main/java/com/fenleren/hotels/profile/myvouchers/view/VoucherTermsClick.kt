/*
 * Remembers a terms-and-conditions callback that reports the voucher and then opens the sheet.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.fenleren.hotels.voucher.view.VoucherModel

@Composable
internal fun VoucherTermsClick(
    uiEvent: (MyVouchersEventUI) -> Unit,
    voucher: VoucherModel,
    openSheet: () -> Unit,
) = remember(uiEvent, voucher, openSheet) {
    { it: VoucherModel ->
        uiEvent(MyVouchersEventUI.VoucherShowTermsAndConditions(voucher))
        // The sheet opens only after the event has been passed to uiEvent.
        openSheet()
    }
}
