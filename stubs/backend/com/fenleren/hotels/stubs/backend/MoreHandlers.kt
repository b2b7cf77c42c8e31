// Stand-in for the hotel back end, which can't be had here: the content-api endpoints of the More
// section (about, contact-us and social menus, e-mail topics, contact phones, gift cards, brands),
// answered from data/more.json in the language of the request's Accept-Language header.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun Router.more(data: DataSet) {
    val more = data["more"]

    get("/content-api/menus/about") { json(obj("sections" to more["about"].localized(it.language))) }
    get("/content-api/menus/contact-us") { json(more["contactUs"].localized(it.language)) }
    get("/content-api/menus/contact-us/email") { json(obj("topics" to more["emailTopics"].localized(it.language))) }
    get("/content-api/menus/social") { json(obj("menus" to more["social"].localized(it.language))) }
    get("/content-api/contact-phones") { json(obj("phoneNumbersByCountry" to more["contactPhones"].localized(it.language))) }
    get("/content-api/phone-numbers/{countryCode}") { json(phoneNumbers(more, it.path("countryCode"), it.language)) }
    get("/content-api/gift-card") { json(more["giftCards"].localized(it.language)) }
    get("/content-api/brands") { json(more["brands"].localized(it.language)) }
}

/**
 * The call-centre numbers of one country, then the international line; the international line is
 * the selected one only when the country has no number of its own.
 */
private fun phoneNumbers(more: JsonObject, countryCode: String, language: String): JsonObject {
    val country = more.getAsJsonArray("contactPhones").map { it.asJsonObject }
        .firstOrNull { it["code"].asString.equals(countryCode, ignoreCase = true) }
    val local = country?.getAsJsonArray("phoneNumbers")?.map { it.asJsonObject }.orEmpty()
    val numbers = JsonArray()
    local.forEachIndexed { index, phone ->
        numbers.add(obj("number" to phone["number"], "countryCode" to country!!["code"], "languageCode" to language, "selected" to (index == 0)))
    }
    numbers.add(obj("number" to more["internationalPhone"], "countryCode" to null, "languageCode" to language, "selected" to local.isEmpty()))
    return obj("phoneNumbers" to numbers)
}
