/*
 * Describes the event named crowd_selection_change; it holds only the function that maps a
 * TealiumCustomEvent to string pairs, and its companion EventCreator builds it from that function
 * alone.
 */
package com.fenleren.hotels.profile.rewards_preference.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class CrowdSelectionChangeEvent(override val data: (TealiumCustomEvent) -> Map<String, String>):
    TealiumActivityEvent {
    override val name: String get() = "crowd_selection_change"

    companion object: EventCreator<CrowdSelectionChangeEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): CrowdSelectionChangeEvent =
            CrowdSelectionChangeEvent(initializeData)
    }
}
