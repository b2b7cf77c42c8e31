package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel

/**
 * Suspends until preBookingCrowd completes, handing each value to priceSummary's collector.
 */
private suspend fun CheckoutStateViewModel.collectPreBookingCrowd(priceSummary: PriceSummaryViewModel) {
    preBookingCrowd.collect(PreBookingCrowdCollector(priceSummary))
}
