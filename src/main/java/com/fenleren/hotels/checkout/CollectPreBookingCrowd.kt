/*
 * Passes each non-null pre-booking crowd emission to one CrowdCollector wrapping the price
 * summary; nulls are dropped.
 */
package com.fenleren.hotels.checkout

import kotlinx.coroutines.flow.filterNotNull

import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel

internal suspend fun CheckoutStateViewModel.collectPreBookingCrowd(priceSummary: PriceSummaryViewModel) {
    preBookingCrowd.filterNotNull().collect(CrowdCollector(priceSummary))
}
