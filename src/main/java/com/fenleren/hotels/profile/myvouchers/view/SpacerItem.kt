/*
 * Produces the list's trailing row: a 24 dp gap when there are vouchers, otherwise an empty row.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The row is still added for an empty list but draws nothing.
 */
internal fun SpacerItem(uiState: MyVouchersState): @Composable LazyItemScope.() -> Unit = {
    if (uiState.vouchers.isNotEmpty()) {
        Spacer(Modifier.height(24.dp))
    }
}
