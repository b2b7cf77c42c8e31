/*
 * Remembers a click callback that sends LoadMoreVouchers to uiEvent.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The same lambda instance is returned until uiEvent changes.
 */
@Composable
internal fun LoadMoreVouchersClick(uiEvent: (MyVouchersEventUI) -> Unit) = remember(uiEvent) {
    {
        uiEvent(MyVouchersEventUI.LoadMoreVouchers)
    }
}
