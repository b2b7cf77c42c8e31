/*
 * Defines the activity event for a rate tab click. Its companion builds instances from a data
 * lambda supplied by the caller, and the nested Data class holds the payload.
 */
package com.fenleren.hotels.common.analytics.booking.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class BookingRateTabEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumActivityEvent {

    override val name: String = "rate_tab_click"

    companion object : EventCreator<BookingRateTabEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            BookingRateTabEvent(
                initializeData
            )
    }


    /**
     * Payload naming the clicked rate tab type as event data.
     */
    data class Data(
        val booking_rate_tab_type: String
    ) : EventData
}
