package com.fenleren.hotels.common.analytics

import com.fenleren.hotels.common.analytics.uncategorized.GlobalEventKeys
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventKeys
import com.tealium.library.Tealium

private val commonKeys: List<String> =
    GlobalEventKeys.get() + ScreenEventDataKeys.get() + UserInformationEventKeys.get()

fun Map<String, String>.filterNullOrEmpty() = filterValues { !it.isNullOrEmpty() }

/**
 * Contract for events that build key/value data and send it through a Tealium instance.
 */
interface TealiumCustomEvent {

    /**
     * Evaluated with the event as receiver. Null values are allowed and are filtered by
     * implementations before sending.
     */
    val data: (TealiumCustomEvent) -> Map<String, String>

    val name: String

    val eventKeys: List<String>

    fun track(eventData: EventData = EmptyData, tealium: Tealium) {
        // On equal keys eventData wins, so an empty value in eventData removes that key entirely.
        tealium.trackEvent(name, (data(this) + eventData.toMap()).filterNullOrEmpty())
    }

    fun updateDataSource(updateKey: (String, String) -> String)

    /**
     * Provides the currently stored data sources for each key.
     * @param readFromDataSource should provide the current data sources values for key
     * @return map of keys to stored data source values
     */
    fun readDataSource(readFromDataSource: (String) -> String): Map<String, String> =
        (commonKeys + eventKeys).map { it to readFromDataSource(it) }.toMap().filterNullOrEmpty()
}
