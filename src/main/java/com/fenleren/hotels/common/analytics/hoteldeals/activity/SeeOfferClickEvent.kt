/*
 * Defines the activity event for a click on an offer: the same pattern as the filter event, but
 * with its own name and with the OfferEventDataKeys key set.
 */
package com.fenleren.hotels.common.analytics.hoteldeals.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.hoteldeals.OfferEventDataKeys

class SeeOfferClickEvent(data: (TealiumCustomEvent) -> Map<String, String>) : TealiumActivityEvent {

    /**
     * Stored as an unevaluated builder that turns a TealiumCustomEvent into string pairs.
     */
    override val data = data
    override val name = "see_offer_click"
    override val eventKeys = OfferEventDataKeys.get()

    companion object : EventCreator<SeeOfferClickEvent>() {
        // Hands the builder straight to the constructor, so each call yields a fresh event.
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): SeeOfferClickEvent {
            return SeeOfferClickEvent(initializeData)
        }
    }
}
