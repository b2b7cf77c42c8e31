/*
 * A Gson serializer for doubles: it writes whole values as integers and rounds the others through
 * twoDecimalFormat.
 */
package com.fenleren.hotels.common.analytics

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.fenleren.hotels.common.extensions.twoDecimalFormat
import java.lang.reflect.Type

internal class DoubleJsonSerializer : JsonSerializer<Double> {
    override fun serialize(src: Double?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(
            if (src == src?.toLong()?.toDouble()) src?.toLong()
            else src?.twoDecimalFormat()?.let { runCatching { it.toDouble() }.getOrElse { src } }
        )
    }
}
