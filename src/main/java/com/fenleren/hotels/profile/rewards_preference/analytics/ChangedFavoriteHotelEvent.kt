/*
 * Describes the event named favorite_hotel_changed, built through its companion EventCreator from
 * a function that maps a TealiumCustomEvent to string pairs.
 */
package com.fenleren.hotels.profile.rewards_preference.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class ChangedFavoriteHotelEvent(override val data: (TealiumCustomEvent) -> Map<String, String>):   TealiumActivityEvent {
    override val name: String get() = "favorite_hotel_changed"

    companion object: EventCreator<ChangedFavoriteHotelEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): ChangedFavoriteHotelEvent =
            ChangedFavoriteHotelEvent(initializeData)
    }

    /**
     * Holds two strings whose names, favorite_hotel_added and favorite_hotel_removed, match the
     * names of the separate add and remove events in this package.
     */
    data class Data(val favorite_hotel_added: String, val favorite_hotel_removed: String):
        EventData
}
