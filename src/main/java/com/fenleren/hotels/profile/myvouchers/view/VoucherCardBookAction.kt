/*
 * Binds one voucher to a callback, so a no-argument click passes that voucher on.
 */
package com.fenleren.hotels.profile.myvouchers.view

import com.fenleren.hotels.voucher.view.VoucherModel

class VoucherCardBookAction(
    private val onBookClicked: (VoucherModel) -> Unit,
    private val voucher: VoucherModel,
) : () -> Unit {
    override fun invoke() {
        onBookClicked(voucher)
    }
}
