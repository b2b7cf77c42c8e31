/*
 * Exposes VoucherSelectState.isSelected as a plain function value by forwarding each voucher to
 * the given receiver.
 */
package com.fenleren.hotels.checkout.voucher_select.view

import com.fenleren.hotels.voucher.view.VoucherModel

private class VoucherSelectStateIsSelected(
    private val receiver: VoucherSelectState,
) : (VoucherModel) -> Boolean {
    override fun invoke(voucher: VoucherModel): Boolean = receiver.isSelected(voucher)
}
