// Stand-in for the hotel back end, which can't be had here: the hotel-detail endpoints (overview
// extras, reviews, rating, restaurants, services, contacts, map, points of interest, offers,
// co-brand images, external hotels), the price calendar and minimum prices of the availability
// API, and the guest counter of the Qubit tally service. Answers come from the data set
// (details.json, hotels.json, search.json, offers.json) in the request's language.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

private const val QUBIT = "/tally/your_tracking_id/ecount/party_views"

internal fun Router.details(data: DataSet) {
    val details = data["details"]
    val search = data["search"]
    // Guest counter: per key, the times (ms) of each increase and how long (minutes) it counts.
    val views = mutableMapOf<String, MutableList<Pair<Long, Int>>>()

    fun detail(call: Call): JsonObject {
        val code = call.path("hotelCode")
        val hotel = data.hotel(code) ?: throw ApiError(400, "problem:hotel-not-found", "No hotel $code")
        return (details.getAsJsonObject("hotels")[hotel["code"].asString]?.asJsonObject ?: JsonObject())
            .localized(call.language).asJsonObject
    }

    get("/content-api/hotels/{hotelCode}/extra") { call ->
        val d = detail(call)
        json(obj(
            "summary" to d["summary"], "images" to galleryUrls(data.hotel(call.path("hotelCode"))!!),
            "services" to d["services"], "highlightedServices" to null, "awards" to null,
            "notificationMessages" to d["notificationMessages"], "restaurants" to d["restaurants"],
            "banner" to null, "sustainableStays" to null,
        ))
    }
    get("/content-api/hotels/{hotelCode}/restaurants-all") { call -> json(obj("restaurants" to detail(call)["restaurants"])) }
    get("/content-api/hotels/{hotelCode}/restaurants") { call ->
        val d = detail(call)
        val code = call.query("restaurantCode")
        val restaurant = d.list("restaurants").firstOrNull { it["code"].asString == code }
            ?: throw ApiError(404, "problem:restaurant-not-found", "No restaurant $code")
        json(obj("restaurant" to restaurant.deepCopy().apply {
            add("hotelName", data.hotel(call.path("hotelCode"))!!["name"])
            add("notificationMessages", d["notificationMessages"])
            add("externalImages", listOf(restaurant["image"]).toJson())
        }))
    }
    get("/content-api/restaurants/{restaurantCode}/reviews-summary") { call ->
        val code = call.path("restaurantCode")
        val (hotelCode, restaurant) = details.getAsJsonObject("hotels").entrySet().firstNotNullOfOrNull { (hotelCode, d) ->
            d.asJsonObject.list("restaurants").firstOrNull { it["tripadvisorCode"]?.takeIf { c -> !c.isJsonNull }?.asString == code }?.let { hotelCode to it }
        } ?: throw ApiError(404, "problem:restaurant-not-found", "No reviews for restaurant $code")
        val r = restaurant.localized(call.language).asJsonObject
        json(reviewsSummary(data, r, r.getAsJsonObject("rating"), hotelCode, emptyList(), call.language))
    }
    get("/content-api/hotels/{hotelCode}/offersExtra") { call ->
        val d = detail(call)
        val code = call.path("hotelCode").uppercase()
        json(obj(
            "inspireUsLink" to obj("url" to null, "text" to null, "icon" to null),
            "properties" to listOf(obj("dynamically" to false, "hotelCode" to code, "offerCodes" to offerCodes(data, code))),
            "summary" to (d["summary"] ?: obj()), "notificationMessages" to d["notificationMessages"],
        ))
    }
    get("/content-api/hotels/{hotelCode}/restaurants-offers") { call ->
        val code = call.path("hotelCode").uppercase()
        detail(call)
        json(obj("title" to null, "description" to null,
            "properties" to obj("dynamically" to false, "hotelCode" to code, "offerCodes" to offerCodes(data, code))))
    }
    get("/content-api/hotels/{hotelCode}/rating") { call ->
        detail(call)
        json(rating(search, call.path("hotelCode").uppercase()))
    }
    get("/content-api/hotels/{hotelCode}/reviewsExtra") { call -> json(obj("notificationMessages" to detail(call)["notificationMessages"])) }
    get("/content-api/hotels/{hotelCode}/reviews-summary") { call ->
        val code = call.path("hotelCode").uppercase()
        val d = detail(call)
        val city = data.hotel(code)!!.getAsJsonObject("address")["cityCode"].asString
        val ranked = data.hotels.filter { it.getAsJsonObject("address")["cityCode"].asString == city }
            .sortedByDescending { rating(search, it["code"].asString)["bubbleRating"].asDouble }.map { it["code"].asString }
        json(reviewsSummary(data, d, rating(search, code), code, ranked, call.language))
    }
    get("/content-api/hotels/{hotelCode}/reviews") { call ->
        val d = detail(call)
        // The review language rides in Accept-Language ("en-us", "es"...); "all" or none gives every review.
        val key = call.header("Accept-Language")?.lowercase()?.removePrefix("app-")?.substringBefore('-')?.takeIf { it.isNotBlank() && it != "all" }
        val all = d.list("reviews")
        val picked = all.filter { key == null || it["language"].asString == key }
        val sorted = when (call.query("sortBy")) {
            "highest" -> picked.sortedByDescending { it["rating"].asDouble }
            "lowest" -> picked.sortedBy { it["rating"].asDouble }
            "oldest" -> picked.sortedBy { it["publicationDate"].asString }
            "answered" -> picked.filter { it["answer"]?.isJsonNull == false }
            else -> picked.sortedByDescending { it["publicationDate"].asString }
        }
        val offset = call.query("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = call.query("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val names = details.getAsJsonObject("reviewLanguages").localized(call.language).asJsonObject
        json(obj(
            "reviews" to sorted.drop(offset).take(limit).map(::review),
            "reviewLanguages" to all.map { it["language"].asString }.distinct().map { obj("key" to it, "label" to (names[it] ?: it)) },
            "paging" to obj("total" to sorted.size, "offset" to offset, "limit" to limit),
        ))
    }
    get("/content-api/hotels/{hotelCode}/servicesExtra") { call ->
        val d = detail(call)
        json(obj("notificationMessages" to d["notificationMessages"], "spaPagePath" to d["spaPagePath"],
            "weddingsPagePath" to d["weddingsPagePath"], "meetingsPagePath" to d["meetingsPagePath"]))
    }
    get("/content-api/hotels/{hotelCode}/contact") { call ->
        val d = detail(call)
        val hotel = data.hotel(call.path("hotelCode"))!!
        val contacts = d.list("contacts").ifEmpty {
            listOf(obj("title" to hotel["name"], "phones" to listOf(hotel["phone"]), "emails" to listOf(hotel["email"]), "faxes" to listOf<String>()))
        }
        json(obj("notificationMessages" to d["notificationMessages"], "contacts" to contacts, "linkDisputeResolution" to null))
    }
    get("/content-api/hotels/{hotelCode}/mapExtra") { call ->
        val d = detail(call)
        json(obj("notificationMessages" to d["notificationMessages"], "howToArrive" to d.list("howToArrive")))
    }
    get("/content-api/hotels/{hotelCode}/attractionsExtra") { call ->
        val d = detail(call)
        json(obj("notificationMessages" to d["notificationMessages"], "summary" to (d["attractionsSummary"] ?: obj())))
    }
    get("/content-api/hotels/{hotelCode}/pois") { call ->
        detail(call)
        val pois = poisOf(data, details, search, call.path("hotelCode"), call.language)
        val limit = call.query("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: pois.size
        json(obj("pois" to pois.take(limit), "paging" to obj("total" to pois.size, "offset" to 0, "limit" to limit)))
    }
    get("/content-api/hotels/{hotelCode}/poi-types") { call ->
        detail(call)
        val names = details.getAsJsonObject("poiTypeNames").localized(call.language).asJsonObject
        val types = poisOf(data, details, search, call.path("hotelCode"), call.language).map { it["type"].asString }.distinct()
        json(obj("poiTypes" to types.map { obj("type" to it, "name" to (names[it] ?: it)) }))
    }
    get("/content-api/hotels/cobrands/images") { call ->
        val keys = (call.query("coBrandKeys") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val known = data.hotels.mapNotNull { it["coBrand"]?.takeIf { c -> c.isJsonPrimitive }?.asString }.toSet()
        json(obj("images" to keys.filter { it in known }.map {
            val url = "https://media.hotels.example/cobrands/${it.lowercase()}"
            obj("coBrand" to it, "originalLogoImg" to obj("url" to "$url.png", "altText" to it), "invertedLogoImg" to obj("url" to "$url-inverted.png", "altText" to it))
        }))
    }
    get("/content-api/hotels-external") {
        val format = details.getAsJsonObject("externalBooking")["dateFormat"]
        json(obj("hotels" to JsonObject().apply {
            data.hotels.filter { it["isExternal"]?.asBoolean == true }.forEach { hotel ->
                add(hotel["code"].asString, obj("url" to (hotel["externalBookingUrl"] ?: hotel["overviewPath"]), "dateFormat" to format))
            }
        }))
    }
    get("/availability-api/calendar-from") { call -> json(priceCalendar(data, details, search, call)) }
    get("/availability-api/multiple-price-from") { call -> json(pricesFrom(data, search, call)) }

    get("$QUBIT/{key}") { call ->
        val now = System.currentTimeMillis()
        val count = synchronized(views) { views[call.path("key")]?.count { (t, minutes) -> now - t < minutes * 60_000L } ?: 0 }
        json(obj("data" to count.toString()))
    }
    post("$QUBIT/{key}/{timeLimit}") { call ->
        val minutes = call.path("timeLimit").toIntOrNull() ?: throw ApiError(400, "problem:generic-error", "timeLimit must be a number")
        synchronized(views) { views.getOrPut(call.path("key")) { mutableListOf() } += System.currentTimeMillis() to minutes }
        json(obj("status" to "ok"))
    }
}

private fun JsonObject.list(name: String): List<JsonObject> =
    this[name]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

private fun List<JsonElement?>.toJson(): JsonElement = gson.toJsonTree(map { it ?: JsonNull.INSTANCE })

/** The hotel's picture and those of its galleries, as the app's ImageDTO (category and image). */
private fun galleryUrls(hotel: JsonObject): List<JsonObject> =
    listOf(galleryImage("hotel", hotel.getAsJsonObject("image")["url"])) +
        (hotel["galleries"]?.asJsonArray ?: emptyList()).flatMap { g ->
            val category = g.asJsonObject["category"]?.takeIf { it.isJsonPrimitive }?.asString ?: "hotel"
            g.asJsonObject["gallery"]?.asJsonArray?.map { galleryImage(category, it.asJsonObject["url"]) } ?: emptyList()
        }

private fun galleryImage(category: String, url: JsonElement?) =
    obj("category" to category, "image" to obj("url" to url, "type" to "image", "posterUrl" to null, "title" to null))

/** The offers of offers.json that the hotel takes part in. */
private fun offerCodes(data: DataSet, hotelCode: String): List<Int> =
    data["offers"].getAsJsonArray("offers").map { it.asJsonObject }
        .filter { o -> o.getAsJsonArray("hotelCodes").any { it.asString == hotelCode } }.map { it["code"].asInt }

/** The TripAdvisor bubble rating and review count of search.json. */
private fun rating(search: JsonObject, hotelCode: String): JsonObject =
    search.getAsJsonObject("ratings").getAsJsonObject(hotelCode) ?: obj("bubbleRating" to 0.0, "reviewCount" to 0)

private fun review(r: JsonObject) = obj(
    "rating" to r["rating"].asDouble, "title" to r["title"], "description" to r["description"],
    "publicationDate" to r["publicationDate"], "travelerType" to r["travelerType"], "traveler" to r["traveler"],
    "travelerSubRatings" to r.getAsJsonObject("subRatings")?.entrySet()?.map { (k, v) -> obj("name" to k, "rating" to v.asDouble) },
    "hotelResponse" to r["answer"],
)

private val RATING_NAMES = listOf("terrible", "poor", "average", "very-good", "excellent")

/** The given totals; breakdowns counted over the reviews of d; rank in the ranked hotel codes of the city. */
private fun reviewsSummary(data: DataSet, d: JsonObject, total: JsonObject, hotelCode: String, ranked: List<String>, language: String): JsonObject {
    val reviews = d.list("reviews")
    val hotel = data.hotel(hotelCode)!!.localized(language).asJsonObject
    val subRatings = reviews.flatMap { it.getAsJsonObject("subRatings")?.entrySet()?.map { (k, v) -> k to v.asDouble } ?: emptyList() }
        .groupBy({ it.first }, { it.second })
    return obj(
        "bubbleRating" to total["bubbleRating"], "reviewCount" to total["reviewCount"],
        "tripAdvisorUrl" to (d["tripAdvisorUrl"] ?: ""),
        "ranking" to obj("position" to ranked.indexOf(hotelCode) + 1, "total" to ranked.size,
            "city" to hotel.getAsJsonObject("address")["city"]),
        "awards" to d.list("awards"),
        "travelerRatings" to RATING_NAMES.indices.reversed().map { i ->
            obj("rating" to RATING_NAMES[i], "count" to reviews.count { it["rating"].asDouble.roundToInt() == i + 1 })
        },
        "travelerTypes" to reviews.mapNotNull { it["travelerType"]?.takeIf { t -> !t.isJsonNull }?.asString }.groupingBy { it }.eachCount()
            .map { (type, count) -> obj("id" to type, "name" to type.replaceFirstChar { it.uppercase() }, "count" to count) },
        "travelerSubRatings" to subRatings.map { (name, values) -> obj("name" to name, "rating" to (values.average() * 10).roundToInt() / 10.0) },
        "images" to listOf<String>(), "roomTips" to null,
    )
}

private fun point(o: JsonObject) = o.getAsJsonObject("coordinates").let { it["latitude"].asDouble to it["longitude"].asDouble }

/** Great-circle distance in kilometres. */
private fun km(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
    val r = Math.toRadians(1.0)
    val h = sin((b.first - a.first) * r / 2).pow(2) + cos(a.first * r) * cos(b.first * r) * sin((b.second - a.second) * r / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(h))
}

private fun round2(v: Double) = (v * 100).roundToInt() / 100.0

/** search.json's points of interest within poiKm of the hotel, nearest first, with details.json's type and texts. */
private fun poisOf(data: DataSet, details: JsonObject, search: JsonObject, hotelCode: String, language: String): List<JsonObject> {
    val hotel = data.hotel(hotelCode)!!
    val address = hotel.getAsJsonObject("address").localized(language).asJsonObject
    val extra = details.getAsJsonObject("pois").localized(language).asJsonObject
    return search.getAsJsonArray("pois").map { it.asJsonObject }
        .map { it to km(point(hotel), point(it)) }
        .filter { (_, d) -> d <= search["poiKm"].asDouble }
        .sortedBy { it.second }
        .map { (poi, d) ->
            val more = extra.getAsJsonObject(poi["code"].asString) ?: JsonObject()
            obj(
                "code" to poi["code"], "type" to (more["type"] ?: "other"), "name" to poi["title"].localized(language),
                "description" to more["description"], "detailPagePath" to null, "coordinates" to poi["coordinates"],
                "distance" to obj("km" to round2(d), "miles" to round2(d / 1.609344)),
                "address" to obj("street" to more["street"], "city" to address["city"], "cityCode" to address["cityCode"],
                    "state" to null, "stateCode" to null, "zip" to null, "country" to address["country"], "countryCode" to address["countryCode"]),
                "phone" to more["phone"],
            )
        }
}

private fun money(amount: Double, currency: String) = String.format(java.util.Locale.US, "%.2f %s", amount, currency)

private fun date(call: Call, name: String): LocalDate = try {
    LocalDate.parse(call.query(name) ?: "")
} catch (e: DateTimeParseException) {
    throw ApiError(400, "problem:generic-error", "$name must be a date")
}

/** A stay's price per night for all rooms, less the search type's discount; null when no room or code fits. */
private class StayPrice(val nightly: Double, val currency: String)

private fun stayPrice(hotel: JsonObject, search: JsonObject, call: Call, searchType: String): StayPrice? {
    val rooms = call.query("rooms")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val adultsPerRoom = ((call.query("adults")?.toIntOrNull() ?: 1) + rooms - 1) / rooms
    val childrenPerRoom = ((call.query("children")?.toIntOrNull() ?: 0) + rooms - 1) / rooms
    val fitting = hotel.getAsJsonArray("rooms").map { it.asJsonObject }.filter {
        val occupancy = it.getAsJsonObject("occupancy")
        occupancy["maxAdults"].asInt >= adultsPerRoom && (occupancy["maxChildren"]?.asInt ?: 0) >= childrenPerRoom
    }.map { it["id"].asString }.toSet()
    val member = searchType == "member" || searchType.startsWith("rewardsRedemption")
    val cheapest = hotel.getAsJsonArray("rates").map { it.asJsonObject }
        .filter { it["roomId"].asString in fitting && (member || !it["membersOnly"].asBoolean) }
        .minByOrNull { it["pricePerNight"].asDouble } ?: return null
    val code = call.query("promotionCode")?.takeIf { it.isNotBlank() }
    val percent = search.getAsJsonObject("typeDiscountPercent")[searchType]?.asInt
        ?: if (code == null || searchType in setOf("lowest", "member", "") || searchType.startsWith("rewardsRedemption")) 0
        else search.getAsJsonArray("specialRateCodes").map { it.asJsonObject }.firstOrNull {
            it["searchType"].asString.equals(searchType, true) && it["code"].asString.equals(code, true) &&
                it.getAsJsonArray("hotelCodes").let { h -> h.isEmpty || h.any { c -> c.asString == hotel["code"].asString } }
        }?.get("discountPercent")?.asInt ?: return null
    return StayPrice(cheapest["pricePerNight"].asDouble * rooms * (100 - percent) / 100.0, cheapest["currency"].asString)
}

private fun price(amount: Double, currency: String) = obj("amount" to round2(amount), "currency" to currency, "formattedAmount" to money(amount, currency))

/**
 * The stay's price for each check-in date from startCheckDate: futureDays days, else to the end of
 * the calendarMonths-th month. Dates before today have no price; the cheapest dates are "lowest".
 * Points redemptions are priced in points (pointsPerEuro).
 */
private fun priceCalendar(data: DataSet, details: JsonObject, search: JsonObject, call: Call): JsonObject {
    val hotel = data.hotel(call.query("hotelCode") ?: "") ?: throw ApiError(400, "problem:hotel-not-found", "No hotel ${call.query("hotelCode")}")
    val start = date(call, "startCheckDate")
    val nights = call.query("nights")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val end = call.query("futureDays")?.toIntOrNull()?.let { start.plusDays(it.toLong()) }
        ?: start.withDayOfMonth(1).plusMonths(details["calendarMonths"].asLong)
    val searchType = call.query("searchType") ?: "lowest"
    val byPoints = searchType.startsWith("rewardsRedemption")
    val stay = stayPrice(hotel, search, call, searchType)
        ?: throw ApiError(400, "problem:special-rate-code-invalid", "No rate for $searchType ${call.query("promotionCode") ?: ""}")
    val perEuro = search.getAsJsonArray("currencies").associate { it.asJsonObject["currencyCode"].asString to it.asJsonObject["perEuro"].asDouble }
    val points = (stay.nightly * nights / (perEuro[stay.currency] ?: 1.0) * search["pointsPerEuro"].asDouble)
    val today = LocalDate.now()
    val days = (0 until ChronoUnit.DAYS.between(start, end).toInt()).map { start.plusDays(it.toLong()) }
    val priced = days.filter { !it.isBefore(today) }
    val total = stay.nightly * nights
    return obj(
        "averagePoints" to if (byPoints && priced.isNotEmpty()) points else null,
        "averagePrice" to if (!byPoints && priced.isNotEmpty()) price(total, stay.currency) else null,
        "byPoints" to byPoints,
        "dates" to days.map { day ->
            val open = !day.isBefore(today)
            obj("date" to day.toString(), "lowest" to open, "points" to if (open && byPoints) points else null,
                "price" to if (open && !byPoints) price(total, stay.currency) else null, "minNightsPerStay" to 1)
        },
        "taxIncluded" to (call.query("taxIncludedRegion") == "true"),
        "searchType" to searchType,
    )
}

/** The cheapest nightly price of each hotel asked for, and the cheapest of them all. */
private fun pricesFrom(data: DataSet, search: JsonObject, call: Call): JsonObject {
    val codes = (call.request.requestUrl?.queryParameterValues("hotelCodes") ?: emptyList()).filterNotNull()
        .flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    val searchType = call.query("searchType") ?: "lowest"
    val hotels = codes.mapNotNull { data.hotel(it) }.mapNotNull { hotel ->
        stayPrice(hotel, search, call, searchType)?.let { hotel["code"].asString to it }
    }
    val cheapest = hotels.minByOrNull { it.second.nightly }?.second
        ?: throw ApiError(404, "problem:prices-not-found", "No prices for ${codes.joinToString(",")}")
    return obj(
        "priceFrom" to price(cheapest.nightly, cheapest.currency),
        "hotels" to hotels.map { (code, p) -> obj("code" to code, "priceFrom" to price(p.nightly, p.currency)) },
        "taxIncluded" to (call.query("taxIncludedRegion") == "true"),
    )
}
