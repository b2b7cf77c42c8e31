/*
 * Bundles the price summary and rate conditions view models into one value-compared data holder.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel

data class PriceSummaryData(
    val priceSummary: PriceSummaryViewModel,
    val rateDetailsViewModel: RateConditionsViewModel
)
