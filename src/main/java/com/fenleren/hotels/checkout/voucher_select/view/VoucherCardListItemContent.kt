/*
 * Renders the voucher card at a given list index. The selection state is computed for each voucher
 * through isVoucherSelected, while the terms error flag and both callbacks are passed to every
 * card unchanged.
 */
package com.fenleren.hotels.checkout.voucher_select.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.voucher.view.VoucherModel

class VoucherCardListItemContent(
    private val items: List<Any?>,
    private val isVoucherSelected: (VoucherModel) -> Boolean,
    private val showTermsConditionsError: Boolean,
    private val onVoucherSelected: (VoucherModel) -> Unit,
    private val onTermsAndConditionsClicked: (VoucherModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the list throws IndexOutOfBoundsException, and an item that is not a
        // VoucherModel throws ClassCastException.
        val voucher = items[index] as VoucherModel
        VoucherSelectCard(
            model = voucher,
            isSelected = isVoucherSelected(voucher),
            showTermsConditionsError = showTermsConditionsError,
            onSelect = onVoucherSelected,
            onTermsAndConditionsClick = onTermsAndConditionsClicked,
        )
    }
}
