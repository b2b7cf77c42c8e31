/*
 * Describes the results-page screen event for a search that returned results. Its category and
 * event keys come from ResultsPageScreenEvent, so only the name and the data function are set
 * here, and the companion EventCreator builds instances.
 */
package com.fenleren.hotels.common.analytics.search.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

/**
 * [ScreenResultPageResults] [ScreenEvent]
 */
class ResultsPageWithResultsScreenEvent(
        override val data: ((TealiumCustomEvent) -> Map<String, String>)
) : ResultsPageScreenEvent() {

    companion object : EventCreator<ResultsPageWithResultsScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): ResultsPageWithResultsScreenEvent =
                ResultsPageWithResultsScreenEvent(initializeData)
    }

    override val name = ScreenName.SCREENRESULTPAGERESULTS.title
}
