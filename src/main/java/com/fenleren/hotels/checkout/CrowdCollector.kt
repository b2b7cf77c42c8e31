/*
 * Writes each collected crowd value onto the price summary view model, replacing the previous
 * value; nothing is emitted downstream.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.domain.enums.Crowd

import kotlinx.coroutines.flow.FlowCollector

class CrowdCollector(private val priceSummary: PriceSummaryViewModel) : FlowCollector<Crowd> {
    override suspend fun emit(value: Crowd) {
        priceSummary.crowd = value
    }
}
