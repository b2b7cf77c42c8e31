/*
 * Defines the activity event sent when a reservation is added to a calendar. The companion's
 * getInstance wraps a data lambda supplied by the caller, and the event stores that lambda without
 * invoking it.
 */
package com.fenleren.hotels.common.analytics.booking.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class AddReservationToCalendarEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumActivityEvent {

    override val name: String = "add_reservation_to_calendar"

    companion object : EventCreator<AddReservationToCalendarEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            AddReservationToCalendarEvent(
                initializeData
            )
    }

}
