/*
 * Previews the find-voucher card in the IDE.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * FindVoucherCard
 */
@Composable
@Preview
internal fun FindVoucherCardPreview() {
    // An empty trailing lambda means taps do nothing.
    FindVoucherCard {
        // Nothing
    }
}
