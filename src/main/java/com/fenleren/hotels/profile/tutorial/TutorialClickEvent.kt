/*
 * Tealium analytics event reported as myaccount_see_tutorial and created through the companion's
 * EventCreator factory.
 */
package com.fenleren.hotels.profile.tutorial

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class TutorialClickEvent(override val data: (TealiumCustomEvent) -> Map<String, String>): TealiumActivityEvent {
    companion object: EventCreator<TutorialClickEvent>() {
        /**
         * Keeps the builder unchanged, so the map is computed later from a TealiumCustomEvent
         * rather than here.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): TutorialClickEvent {
            return TutorialClickEvent(initializeData)
        }
    }

    /**
     * Every instance reports this same name, whatever its data.
     */
    override val name: String
        get() = "myaccount_see_tutorial"
}
