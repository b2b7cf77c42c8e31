/*
 * Produces the composable for each voucher row, looking the voucher up by index and wiring its
 * book and terms callbacks.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.voucher.view.VoucherModel

/**
 * The index comes from items(count = vouchers.size), so it stays within items; each callback is
 * remembered per voucher.
 */
internal fun VoucherCardItem(
    items: List<VoucherModel>,
    uiEvent: (MyVouchersEventUI) -> Unit,
    openSheet: () -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = {
    val item = items[it]
    VoucherCard(
        modifier = Modifier.padding(horizontal = 24.dp),
        voucher = item,
        onTermsAndConditionsClick = VoucherTermsClick(uiEvent, item, openSheet),
        onBookClicked = BookVoucherClick(uiEvent, item),
    )
}
