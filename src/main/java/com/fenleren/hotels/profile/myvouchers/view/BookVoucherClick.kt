/*
 * Remembers a booking click callback for one voucher.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.fenleren.hotels.voucher.view.VoucherModel

/**
 * The event always carries the captured voucher, not the lambda's argument.
 */
@Composable
internal fun BookVoucherClick(
    uiEvent: (MyVouchersEventUI) -> Unit,
    voucher: VoucherModel,
) = remember(uiEvent, voucher) {
    { it: VoucherModel ->
        uiEvent(MyVouchersEventUI.OnBooKVoid(voucher))
    }
}
