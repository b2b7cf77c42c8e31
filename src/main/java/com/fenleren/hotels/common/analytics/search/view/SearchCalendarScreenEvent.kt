/*
 * Describes the search calendar screen event, filed under the search screen category with the
 * fixed name search>calendar. The companion EventCreator wraps a caller-supplied
 * TealiumCustomEvent-to-map function in a new instance.
 */
package com.fenleren.hotels.common.analytics.search.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory

/**
 * [CalendarPage]
 */
class SearchCalendarScreenEvent(
        override val data: ((TealiumCustomEvent) -> Map<String, String>)
) : TealiumScreenEvent {

    companion object : EventCreator<SearchCalendarScreenEvent>() {
        /**
         * Stores the function itself; no map is built until something calls data.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): SearchCalendarScreenEvent =
                SearchCalendarScreenEvent(initializeData)
    }

    override val category = ScreenCategory.CATEGORYSEARCH.title
    override val name = "search>calendar"
}
