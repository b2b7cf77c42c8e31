/*
 * Keeps the price summary's logged-in flag in step with every isUserLogged emission.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel

internal suspend fun CheckoutStateViewModel.collectUserLogged(priceSummary: PriceSummaryViewModel) {
    isUserLogged.collect { priceSummary.isUserLogged = it }
}
