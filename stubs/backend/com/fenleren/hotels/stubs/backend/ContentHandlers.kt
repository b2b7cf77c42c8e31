// Stand-in for the hotel back end, which can't be had here: the content-api endpoints (app
// versions, languages, geo config, home, labels, policies, menus, hotel content), answered in the
// language of the request's Accept-Language header.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Hotel record keys that are the back end's own (content languages, rooms, rates), not hotel content. */
private val HOTEL_DATA_ONLY = setOf("languages", "rooms", "rates")

internal fun Router.content(data: DataSet) {
    val app = data["app"]
    val cms = data["content"]

    get("/content-api/min-versions/app") { json(app["minVersions"]) }
    get("/content-api/app-languages") { json(obj("languages" to app["languages"])) }
    get("/content-api/config/geo") { json(geoConfig(app, it)) }
    get("/content-api/home") { json(home(data, cms, it.query("country") ?: "US", it.language)) }
    get("/content-api/labels") { json(labels(cms, it.language, it.query("lastUpdate")?.toLongOrNull() ?: 0)) }
    get("/content-api/policies/{policyCode}") { json(obj("policy" to policy(cms, it.path("policyCode"), it.language))) }
    get("/content-api/menus/main") { json(obj("menus" to cms.getAsJsonObject("menus")["main"].localized(it.language))) }
    get("/content-api/hotels/{hotelCode}") { json(obj("hotel" to hotelContent(data, it.path("hotelCode"), it.language))) }
}

/** The site header marks a request from China; the country decides the map provider and taxes. */
private fun geoConfig(app: JsonObject, call: Call): JsonObject {
    val site = if (call.header("Site") == "china") "china" else "default"
    val location = app.getAsJsonObject("geo").getAsJsonObject(site)
    val country = location["country"]
    return obj(
        "mapProvider" to if (app.getAsJsonArray("bingMapCountries").contains(country)) "bing" else "google",
        "taxIncludedRegion" to app.getAsJsonArray("taxIncludedCountries").contains(country),
        "location" to location,
    )
}

/** Slider campaigns aimed at the country (or at everyone), and the cities that have hotels, that country's first. */
private fun home(data: DataSet, cms: JsonObject, country: String, language: String): JsonObject {
    val slider = cms.getAsJsonArray("homeSlider").map { it.asJsonObject }.filter { group ->
        group.getAsJsonArray("targetGroups").any { it.asString == country || it.asString == "DEFAULT" }
    }
    val cities = data.hotels.sortedBy { it.getAsJsonObject("address")["countryCode"].asString != country }
        .groupBy { it.getAsJsonObject("address")["cityCode"].asString }
        .map { (cityCode, hotels) ->
            val address = hotels.first().getAsJsonObject("address")
            obj(
                "name" to address["city"], "code" to cityCode,
                "pageUrl" to "/${language}/hotels/${cityCode.lowercase()}", "externalImage" to hotels.first()["image"],
            )
        }
    return obj("mainScreenSlider" to JsonArray().apply { slider.forEach(::add) }, "campaigns" to null, "destinations" to cities)
        .localized(language).asJsonObject
}

/** All labels of the language, or none when the app already holds the latest ones. */
private fun labels(cms: JsonObject, language: String, lastUpdate: Long): JsonObject {
    val labels = cms.getAsJsonObject("labels")
    val latest = labels["lastUpdate"].asLong
    val texts = if (lastUpdate >= latest) JsonObject() else labels["texts"].localized(language)
    return obj("language" to language, "lastUpdate" to latest, "labels" to texts)
}

private fun policy(cms: JsonObject, code: String, language: String): JsonObject =
    cms.getAsJsonObject("policies").getAsJsonObject(code)?.let { obj("code" to code).apply { it.localized(language).asJsonObject.entrySet().forEach { (k, v) -> add(k, v) } } }
        ?: throw ApiError(404, "problem:policy-not-found", "No policy $code")

/** A hotel's content in the language; an unknown code, or content not written in the language, is not found. */
private fun hotelContent(data: DataSet, code: String, language: String): JsonObject {
    val hotel = data.hotel(code)?.takeIf { hotel -> hotel.getAsJsonArray("languages").any { it.asString == language } }
        ?: throw ApiError(400, "problem:hotel-not-found", "No hotel $code in $language")
    return hotel.localized(language).asJsonObject.apply { HOTEL_DATA_ONLY.forEach { remove(it) } }
}
