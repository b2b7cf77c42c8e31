package com.fenleren.hotels.discovery.detail.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview with fixed sample text and click handlers that do nothing, so only the layout is
 * checked.
 */
@Composable
@Preview
private fun DiscoveryLandingComponentsPreview() {
    Column {
        DiscoveryLandingTopBar(
            "Community discount",
            { },
            { },
        )
        DiscoveryLandingCard(
            voucherCode = "ABCD1234",
            bookingPeriod = "06 Sep 2022 - 30 Nov 2022",
            stayPeriod = "01 Jan 2022 - 31 Oct 2022",
            onMapClicked = { },
            onTermsClicked = { },
        )
    }
}
