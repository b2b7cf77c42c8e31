/*
 * Describes a Tealium activity event named internal_campaign_interaction, whose string map of data
 * comes from a function given a TealiumCustomEvent; the companion lets EventCreator make instances
 * by passing that function to the constructor.
 */
package com.fenleren.hotels.revamp.home.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class HomeCuratedCitiesEvent(override val data: (TealiumCustomEvent) -> Map<String, String>) :
    TealiumActivityEvent {

    companion object : EventCreator<HomeCuratedCitiesEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            HomeCuratedCitiesEvent(initializeData)
    }

    override val name = "internal_campaign_interaction"

    /**
     * The creative and type fields are fixed strings, while the id and position come from the
     * arguments.
     */
    class Data(cityCode: String, position: Int) : EventData {
        val internal_campaign_creative = "home:recommended-cities"
        val internal_campaign_type = "home:recommended-cities"
        val internal_campaign_id = cityCode
        val internal_campaign_position = position
    }
}
