package com.fenleren.hotels.common.analytics

import com.google.gson.GsonBuilder
import com.fenleren.hotels.common.extensions.twoDecimalFormat

/**
 * Represents data that can be tracked by analytics.
 */

interface EventData {
    /**
     * Keys from other override equal keys from this.
     */
    operator fun plus(other: EventData): EventData = MapEventData(map = this.toMap() + other.toMap())

    /**
     * Converts event data to map where all values are String for easier passing to analytics SDK.
     */


    fun toMap(): Map<String, String> {
        // Gson writes the fields to JSON and reads them back as a map. Null fields are dropped,
        // and every number returns as Double, so twoDecimalFormat formats it.
        val baseMap = buildBaseMap(this)
        return baseMap.mapValues { (_, value) ->
            when (value) {
                is Double -> value.twoDecimalFormat()
                else -> value?.toString()
            }
        } as Map<String, String>
    }

    private fun buildBaseMap(data: EventData): Map<String, Any?> {
        val gson = data.getGson()

        return gson.fromJson(
            gson.toJson(data),
            Map::class.java
        ) as Map<String, Any?>
    }

    /**
     * A new Gson instance is built on every toMap call.
     */
    private fun EventData.getGson() =
        GsonBuilder()
            .registerTypeAdapter(
                Double::class.java,
                DoubleJsonSerializer()
            )
            .create()
}
