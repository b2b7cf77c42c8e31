/*
 * Defines the book_external_site analytics event, whose payload is a function building a string
 * map from a TealiumCustomEvent.
 */
package com.fenleren.hotels.external_booking

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class ExternalBookingEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumActivityEvent {

    override val name: String = "book_external_site"

    companion object : EventCreator<ExternalBookingEvent>() {

        /**
         * Creates the event by passing the data function through unchanged.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            ExternalBookingEvent(initializeData)

    }

}
