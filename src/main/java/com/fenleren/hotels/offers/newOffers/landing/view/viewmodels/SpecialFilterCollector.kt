/*
 * Wraps a downstream Boolean collector and drops every false value before it reaches that
 * collector. SpecialFilterFlow creates one of these for each collection.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import kotlinx.coroutines.flow.FlowCollector

// Forwards only `true` values downstream.
class SpecialFilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // For a non-null Boolean this is the same as value == true, so the sequence true, false,
        // true reaches downstream as true, true.
        if (value != false) {
            collector.emit(value)
        }
    }
}
