/*
 * Activity event named click_check_price_calendar. Its data is a caller-supplied function from a
 * TealiumCustomEvent to a string map, and the companion's getInstance wraps that function in a new
 * event.
 */
package com.fenleren.hotels.common.analytics.overview

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class OpenPriceCalendarEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumActivityEvent {

    companion object : EventCreator<OpenPriceCalendarEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): OpenPriceCalendarEvent {
            return OpenPriceCalendarEvent(data = initializeData)
        }
    }

    override val name: String = "click_check_price_calendar"
}
