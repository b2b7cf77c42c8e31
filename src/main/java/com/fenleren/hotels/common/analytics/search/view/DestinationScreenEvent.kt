/*
 * Describes the destination screen event, filed under the search screen category with the fixed
 * name search>autocomplete. The companion EventCreator wraps a caller-supplied
 * TealiumCustomEvent-to-map function in a new instance.
 */
package com.fenleren.hotels.common.analytics.search.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory

/**
 * [Destination]
 */
class DestinationScreenEvent(
        override val data: ((TealiumCustomEvent) -> Map<String, String>)
) : TealiumScreenEvent {

    companion object : EventCreator<DestinationScreenEvent>() {
        /**
         * Stores the function itself; no map is built until something calls data.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): DestinationScreenEvent =
                DestinationScreenEvent(initializeData)
    }

    override val category = ScreenCategory.CATEGORYSEARCH.title
    override val name = "search>autocomplete"
}
