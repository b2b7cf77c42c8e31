/*
 * Describes the autocomplete_search activity event. It holds a caller-supplied function that turns
 * a TealiumCustomEvent into a string map, and its companion, an EventCreator, builds instances
 * from such a function.
 */
package com.fenleren.hotels.common.analytics.search.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

/**
 * [Autocomplete Search] [Event]
 *
 * @property data for tracking autocomplete_search
 */
class AutocompleteSearchEvent(
        override val data: ((TealiumCustomEvent) -> Map<String, String>)
) : TealiumActivityEvent {

    companion object : EventCreator<AutocompleteSearchEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): AutocompleteSearchEvent =
                AutocompleteSearchEvent(initializeData)
    }

    /**
     * Fixed event name, spelled the same as the single field of Data below.
     */
    override val name = "autocomplete_search"

    data class Data(
            val autocomplete_search: String
    ) : EventData
}
