/*
 * Copies each emitted points value onto the price summary until collection ends or is cancelled.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel

internal suspend fun CheckoutStateViewModel.collectCrowdBenefitsPoints(priceSummary: PriceSummaryViewModel) {
    crowdBenefitsPoints.collect { priceSummary.crowdBenefitsPoints = it }
}
