/*
 * Wraps a ready string map so it can be combined with other EventData.
 */
package com.fenleren.hotels.common.analytics

data class MapEventData(private val map: Map<String, String>) : EventData {
    /**
     * Returns the map as given, skipping the Gson conversion that the default toMap does.
     */
    override fun toMap(): Map<String, String> = map
}
