/*
 * Turns a JSON array of log objects into DortanexLog.Log entries, one per element and in array
 * order. Missing zdkVersion, brandName, deviceId, timestamp, level and message fields become empty
 * strings. Missing traceId, class, thread and stackTrace fields stay null.
 */
package com.dortanex.sdk.internal

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal class LogGsonDeserializer : JsonDeserializer<List<DortanexLog.Log>> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<DortanexLog.Log> {
        val logs = ArrayList<DortanexLog.Log>()
        // Gson throws IllegalStateException when the input is not an array, and asJsonObject does
        // the same for any element that is not an object.
        val jsonArray: JsonArray = json.asJsonArray
        jsonArray.forEach {
            val zdkVersion = it.asJsonObject.get("zdkVersion")
            println(zdkVersion?.asString)
            // A field present with JSON null comes back as JsonNull rather than Kotlin null, so
            // calling asString on it throws.
            logs.add(
                DortanexLog.Log(
                    it.asJsonObject.get("zdkVersion")?.asString.orEmpty(),
                    it.asJsonObject.get("brandName")?.asString.orEmpty(),
                    it.asJsonObject.get("deviceId")?.asString.orEmpty(),
                    it.asJsonObject.get("timestamp")?.asString.orEmpty(),
                    it.asJsonObject.get("level")?.asString.orEmpty(),
                    it.asJsonObject.get("traceId")?.asString,
                    it.asJsonObject.get("class")?.asString,
                    it.asJsonObject.get("thread")?.asString,
                    it.asJsonObject.get("message")?.asString.orEmpty(),
                    it.asJsonObject.get("stackTrace")?.asString,
                )
            )
        }
        return logs
    }

}
