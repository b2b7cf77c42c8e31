/*
 * Describes the event named favorite_hotel_removed, the counterpart of AddFavoriteHotelEvent; its
 * companion EventCreator builds it from a function mapping a TealiumCustomEvent to string pairs.
 */
package com.fenleren.hotels.profile.rewards_preference.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class DeleteFavoriteHotelEvent(override val data: (TealiumCustomEvent) -> Map<String, String>):   TealiumActivityEvent {
    override val name: String get() = "favorite_hotel_removed"

    companion object: EventCreator<DeleteFavoriteHotelEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): DeleteFavoriteHotelEvent =
            DeleteFavoriteHotelEvent(initializeData)
    }

    /**
     * Same single field, favorite_hotel, as the Data of AddFavoriteHotelEvent.
     */
    data class Data(val favorite_hotel: String): EventData
}
