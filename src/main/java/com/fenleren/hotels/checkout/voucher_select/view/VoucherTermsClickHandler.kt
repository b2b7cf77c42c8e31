/*
 * Wraps a terms-and-conditions callback so that each click first reports the voucher and then
 * opens the sheet.
 */
package com.fenleren.hotels.checkout.voucher_select.view

import com.fenleren.hotels.voucher.view.VoucherModel

private class VoucherTermsClickHandler(
    private val onTermsAndConditionsClicked: (VoucherModel) -> Unit,
    private val openSheet: () -> Unit,
) : (VoucherModel) -> Unit {
    override fun invoke(voucher: VoucherModel) {
        onTermsAndConditionsClicked(voucher)
        // This runs after the callback, so the sheet opens only if onTermsAndConditionsClicked
        // returns without throwing.
        openSheet()
    }
}
