/*
 * Describes the event named favorite_hotel_added; the event holds a function that turns a
 * TealiumCustomEvent into string pairs, not the pairs themselves.
 */
package com.fenleren.hotels.profile.rewards_preference.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class AddFavoriteHotelEvent(override val data: (TealiumCustomEvent) -> Map<String, String>):   TealiumActivityEvent {
    override val name: String get() = "favorite_hotel_added"

    /**
     * Because the companion is the EventCreator, callers build the event by passing only the data
     * function.
     */
    companion object: EventCreator<AddFavoriteHotelEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): AddFavoriteHotelEvent =
            AddFavoriteHotelEvent(initializeData)
    }

    data class Data(val favorite_hotel: String): EventData
}
