/*
 * Remembers a click callback that sends OpenDiscoverySearch to uiEvent, rebuilt only when uiEvent
 * changes.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun OpenDiscoverySearchClick(uiEvent: (MyVouchersEventUI) -> Unit) = remember(uiEvent) {
    {
        uiEvent(MyVouchersEventUI.OpenDiscoverySearch)
    }
}
