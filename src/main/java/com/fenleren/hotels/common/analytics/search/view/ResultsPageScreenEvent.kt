/*
 * Shared base for the results-page screen events. It fixes their search category and event keys,
 * so each subclass supplies only a name and data.
 */
package com.fenleren.hotels.common.analytics.search.view

import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.booking.BookingEventKeys
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.search.SearchEventKeys
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentKeys

abstract class ResultsPageScreenEvent : TealiumScreenEvent {

    override val category = ScreenCategory.CATEGORYSEARCH.title

    /**
     * Joined in order: screen-percent keys, then booking keys, then search keys; each instance
     * builds its own list when constructed.
     */
    override val eventKeys: List<String> =
            ScreenPercentKeys.get() + BookingEventKeys.get() + SearchEventKeys.get()
}
