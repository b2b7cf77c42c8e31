/*
 * Describes the results-page screen event for a search that found nothing. Its category and event
 * keys come from ResultsPageScreenEvent, so only the name and the data function are set here, and
 * the companion EventCreator builds instances.
 */
package com.fenleren.hotels.common.analytics.search.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

/**
 * [ScreenResultPageNoResults] [ScreenEvent]
 */
class ResultsPageNoResultsScreenEvent(
        override val data: ((TealiumCustomEvent) -> Map<String, String>)
) : ResultsPageScreenEvent() {

    companion object : EventCreator<ResultsPageNoResultsScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): ResultsPageNoResultsScreenEvent =
                ResultsPageNoResultsScreenEvent(initializeData)
    }

    override val name = ScreenName.SCREENRESULTPAGENORESULTS.title
}
