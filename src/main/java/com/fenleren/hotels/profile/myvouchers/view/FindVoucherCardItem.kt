/*
 * Produces lazy-list row content showing the find-voucher card, whose click sends
 * OpenDiscoverySearch through uiEvent.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun FindVoucherCardItem(uiEvent: (MyVouchersEventUI) -> Unit): @Composable LazyItemScope.() -> Unit = {
    FindVoucherCard(
        openFindDiscoveryVoucher = OpenDiscoverySearchClick(uiEvent),
    )
}
