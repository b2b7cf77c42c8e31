package com.fenleren.hotels.common.analytics

import com.tealium.library.Tealium

/**
 * Fire-and-forget events. They never write to the data sources, and their empty eventKeys limit
 * readDataSource to commonKeys.
 */
interface TealiumActivityEvent : TealiumCustomEvent {

    override fun updateDataSource(updateKey: (String, String) -> String) {
        // Activity events don't write to the data sources
    }

    /**
     * On duplicate keys, values from eventData replace the event's own, because the right-hand map wins in
     * Map plus.
     */
    override fun track(eventData: EventData, tealium: Tealium) {
        tealium.trackEvent(name, (data(this) + eventData.toMap()).filterNullOrEmpty())
    }

    override val eventKeys: List<String>
        get() = emptyList()
}
