/*
 * Describes the vouchers screen's lazy list: a header, one card per voucher, an optional load-more
 * button, the find-voucher card and a trailing spacer, in that order.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

import kotlin.Unit

/**
 * With key = null the voucher rows are tracked by position, and every voucher row gets a null
 * content type.
 */
@Composable
internal fun MyVouchersLazyListContent(
    uiState: MyVouchersState,
    uiEvent: (MyVouchersEventUI) -> Unit,
    openSheet: () -> Unit,
): LazyListScope.() -> Unit = {
    item { HeaderSubtext() }

    val vouchers = uiState.vouchers
    items(
        count = vouchers.size,
        key = null,
        contentType = VoucherContentType(NoVoucherKey(), vouchers),
        itemContent = VoucherCardItem(vouchers, uiEvent, openSheet),
    )

    if (uiState.showLoadMore) {
        item(content = LoadMoreItem(uiEvent))
    }

    item(content = FindVoucherCardItem(uiEvent))
    item(content = SpacerItem(uiState))
}
