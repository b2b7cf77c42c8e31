/*
 * Defines the screen event for the offer search filters screen, under the hotel deals category.
 * Its data stays a builder function that runs on a TealiumCustomEvent.
 */
package com.fenleren.hotels.common.analytics.hoteldeals.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class OffersFiltersScreenEvent(data: (TealiumCustomEvent) -> Map<String, String>) : TealiumScreenEvent {

    override val data = data
    override val category = ScreenCategory.CATEGORYHOTELDEALS.title
    /**
     * This name differs from the destination screen's only by the DESTINATION suffix, so take care
     * not to mix the two up.
     */
    override val name = ScreenName.SCREENHOTELDEALSSEARCHFILTERS.title

    companion object : EventCreator<OffersFiltersScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) = OffersFiltersScreenEvent(initializeData)
    }
}
