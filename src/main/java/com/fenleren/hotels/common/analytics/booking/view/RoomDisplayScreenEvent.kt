/*
 * Describes the room display screen view for Tealium analytics: a fixed booking category and
 * room-display screen name, the keys to report, and a data function that builds the values from a
 * TealiumCustomEvent. The companion, as an EventCreator, builds instances through getInstance.
 */
package com.fenleren.hotels.common.analytics.booking.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.HotelEventKeys
import com.fenleren.hotels.common.analytics.datalayer.ScreenBrandAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class RoomDisplayScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {

    override val category: String = ScreenCategory.CATEGORYBOOKING.title

    override val name: String = ScreenName.SCREENROOMDISPLAY.title

    /**
     * Hotel keys come first, then the brand keys; the list is built once per instance, at
     * construction.
     */
    override val eventKeys: List<String> = HotelEventKeys.get() + ScreenBrandAnalyticsDataLayer.keys

    companion object : EventCreator<RoomDisplayScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            RoomDisplayScreenEvent(initializeData)
    }
}
