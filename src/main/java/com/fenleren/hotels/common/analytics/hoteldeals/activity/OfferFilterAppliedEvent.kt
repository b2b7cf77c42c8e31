/*
 * Defines the activity event for an applied offer filter, with a fixed name, the key set from
 * OfferFilterEventKeys and a caller-supplied builder for its string data; the companion creates
 * instances.
 */
package com.fenleren.hotels.common.analytics.hoteldeals.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.hoteldeals.OfferFilterEventKeys

class OfferFilterAppliedEvent(data: (TealiumCustomEvent) -> Map<String, String>) : TealiumActivityEvent {

    /**
     * The data is kept as a function rather than a map, and nothing here calls it, so the map is
     * built later from a TealiumCustomEvent.
     */
    override val data = data
    override val name = "offer_filter_applied"
    /**
     * Read once per instance, when the event is constructed.
     */
    override val eventKeys = OfferFilterEventKeys.get()

    companion object : EventCreator<OfferFilterAppliedEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): OfferFilterAppliedEvent {
            return OfferFilterAppliedEvent(initializeData)
        }
    }
}
