/*
 * Exposes a flow of menu items as a Boolean flow that tells whether each item is MenuItem.Offers.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.main.MenuItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMenuOffersFlow(private val upstream: Flow<MenuItem>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection creates a new SpecialMenuOffersCollector and collects upstream again.
        upstream.collect(SpecialMenuOffersCollector(collector))
    }
}
