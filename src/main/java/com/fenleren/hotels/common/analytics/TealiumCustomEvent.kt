package com.fenleren.hotels.common.analytics

import com.tealium.library.Tealium

/**
 * Contract for events that build key/value data and send it through a Tealium instance.
 */
interface TealiumCustomEvent {

    /**
     * Evaluated with the event as receiver. Null values are allowed and are filtered by
     * implementations before sending.
     */
    val data: TealiumCustomEvent.() -> Map<String, String?>

    val name: String

    val eventKeys: List<String>

    fun track(m: EventData = EmptyData, tealium: Tealium)

    fun updateDataSource(updateKey: (key: String, newValue: String?) -> String?)

    /**
     * Provides the currently stored data sources for each key.
     * @param readFromDataSource should provide the current data sources values for key
     * @return map of keys to stored data source values
     */
    fun readDataSource(readFromDataSource: (key: String) -> String?): Map<String, String?> {
        // A key listed in both commonKeys and eventKeys appears once. Keys without a stored value
        // map to null.
        return (commonKeys + eventKeys).map { key ->
            key to readFromDataSource(key)
        }.toMap()
    }
}
