/*
 * Defines the activity event sent when more offers are loaded. It has a fixed name and a
 * caller-supplied data builder.
 */
package com.fenleren.hotels.common.analytics.hoteldeals.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class OffersLoadMoreEvent(data: (TealiumCustomEvent) -> Map<String, String>) : TealiumActivityEvent {

    /**
     * This event sets no eventKeys of its own, unlike the two hoteldeals activity events.
     */
    override val data = data
    override val name = "load_more_offers_click"

    companion object : EventCreator<OffersLoadMoreEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) = OffersLoadMoreEvent(initializeData)
    }
}
