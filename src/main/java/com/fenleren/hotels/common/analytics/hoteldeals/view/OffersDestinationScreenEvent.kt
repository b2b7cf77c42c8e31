/*
 * Defines the screen event for the destination step of the offer search filters. It has the same
 * category as HotelDealsScreenEvent, so only its screen name tells the two apart.
 */
package com.fenleren.hotels.common.analytics.hoteldeals.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class OffersDestinationScreenEvent(data: (TealiumCustomEvent) -> Map<String, String>) : TealiumScreenEvent {

    override val data = data
    override val category = ScreenCategory.CATEGORYHOTELDEALS.title
    /**
     * If this name were swapped for SCREENHOTELDEALS, the event would match the hotel deals screen
     * event.
     */
    override val name = ScreenName.SCREENHOTELDEALSSEARCHFILTERSDESTINATION.title

    companion object : EventCreator<OffersDestinationScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) = OffersDestinationScreenEvent(initializeData)
    }
}
