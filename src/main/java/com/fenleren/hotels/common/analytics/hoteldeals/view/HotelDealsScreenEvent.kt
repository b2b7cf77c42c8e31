/*
 * Defines the screen event for the hotel deals screen, naming it through the title values of a
 * ScreenCategory entry and a ScreenName entry. A caller-supplied function builds its string data
 * from a TealiumCustomEvent.
 */
package com.fenleren.hotels.common.analytics.hoteldeals.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class HotelDealsScreenEvent(data: (TealiumCustomEvent) -> Map<String, String>) : TealiumScreenEvent {

    override val data = data
    override val category = ScreenCategory.CATEGORYHOTELDEALS.title
    override val name = ScreenName.SCREENHOTELDEALS.title

    companion object : EventCreator<HotelDealsScreenEvent>() {
        /**
         * The expression body infers the return type HotelDealsScreenEvent, which matches the
         * EventCreator type argument.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) = HotelDealsScreenEvent(initializeData)
    }
}
