/*
 * Defines the analytics event sent when a filter is used on the attractions map, always named
 * "attractions_map_filter_engagement". Its payload comes from a function the caller supplies,
 * which turns a TealiumCustomEvent into a string map. The companion, as an EventCreator, builds
 * instances through getInstance.
 */
package com.fenleren.hotels.atractions.analytics.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.domain.PoiTypeEnum

class AttractionMapFilterEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
): TealiumActivityEvent {

    data class Data(val hotel_attractions_map_filter_type: String) : EventData {
        /**
         * Stores the enum constant's name, so PoiTypeEnum values are recorded under their exact
         * identifiers.
         */
        constructor(poiType: PoiTypeEnum) : this(poiType.name)
    }
    override val name: String = "attractions_map_filter_engagement"

    companion object: EventCreator<AttractionMapFilterEvent>() {
        override fun getInstance(
            initializeData: (TealiumCustomEvent) -> Map<String, String>
        ): AttractionMapFilterEvent {
            return AttractionMapFilterEvent(
                initializeData
            )
        }
    }
}
