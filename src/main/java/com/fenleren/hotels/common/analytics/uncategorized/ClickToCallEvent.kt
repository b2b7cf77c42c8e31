/*
 * Defines the click_to_call analytics event, whose payload map comes from a function of a
 * TealiumCustomEvent; its companion creates instances.
 */
package com.fenleren.hotels.common.analytics.uncategorized

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class ClickToCallEvent(override val data: (TealiumCustomEvent) -> Map<String, String>) : TealiumActivityEvent {
    override val name = "click_to_call"

    companion object : EventCreator<ClickToCallEvent>() {
        /**
         * Passes the payload function through unchanged, so no map is built here.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            ClickToCallEvent(initializeData)
    }
}
