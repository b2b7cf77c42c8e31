// Stand-in for the hotel back end, which can't be had here: the data set it answers from, read once
// at start-up from the *.json files of one folder (stubs/backend/data by default).
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class DataSet(dir: File) {
    private val files: Map<String, JsonElement> =
        (dir.listFiles { f -> f.name.endsWith(".json") } ?: error("No back-end data in ${dir.absolutePath}"))
            .associate { it.nameWithoutExtension to JsonParser.parseString(it.readText()) }

    operator fun get(file: String): JsonObject = files.getValue(file).asJsonObject

    val hotels: List<JsonObject> get() = this["hotels"].getAsJsonArray("hotels").map { it.asJsonObject }
    val members: List<JsonObject> get() = this["members"].getAsJsonArray("members").map { it.asJsonObject }

    fun hotel(code: String): JsonObject? = hotels.firstOrNull { it["code"].asString.equals(code, ignoreCase = true) }

    /** The members' voucher of that code. */
    fun voucher(code: String?): JsonObject? = members.flatMap { it.getAsJsonArray("vouchers")?.map { v -> v.asJsonObject }.orEmpty() }
        .firstOrNull { it["code"].asString.equals(code, ignoreCase = true) }
}

/** An object whose keys are all language codes ("app-en-us": ...) is a text in several languages. */
private fun JsonObject.isTranslated() = size() > 0 && keySet().all { it.startsWith("app-") }

/** A copy with every translated text resolved to the language, falling back to the default one (else the first). */
fun JsonElement.localized(language: String): JsonElement = when {
    isJsonObject && asJsonObject.isTranslated() -> asJsonObject.let { it[language] ?: it[DEFAULT_LANGUAGE] ?: it.entrySet().first().value }.localized(language)
    isJsonObject -> JsonObject().also { o -> asJsonObject.entrySet().forEach { (k, v) -> o.add(k, v.localized(language)) } }
    isJsonArray -> JsonArray().also { a -> asJsonArray.forEach { a.add(it.localized(language)) } }
    else -> this
}
