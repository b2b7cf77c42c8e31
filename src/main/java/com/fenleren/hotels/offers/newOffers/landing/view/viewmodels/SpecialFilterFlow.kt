/*
 * Builds a cold Boolean flow. On each collect it routes upstream values through a fresh
 * SpecialFilterCollector, so false values never arrive downstream.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream is collected again for every collector, and each wrapper is stateless.
        upstream.collect(SpecialFilterCollector(collector))
    }
}
