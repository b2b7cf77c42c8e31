// Stand-in for the hotel back end, which can't be had here: the search and results endpoints
// (zimba autocomplete and places, content hotels by place, ratings and distances,
// availability minimum prices, exchange rates and special-rate codes), computed from the request
// and the data set (hotels.json, search.json).
package com.fenleren.hotels.stubs.backend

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
import okhttp3.mockwebserver.MockResponse

internal fun Router.search(data: DataSet) {
    val search = data["search"]
    val places = search.getAsJsonArray("places").map { it.asJsonObject }
    fun place(id: String) = places.firstOrNull { it["placeId"].asString.equals(id, ignoreCase = true) }
        ?: throw ApiError(404, "problem:generic-error", "No place $id")

    get("/zimba-api/autocomplete/{text}") { call -> json(autocomplete(data, places, call.path("text"), call.language)) }
    get("/zimba-api/find/place/{placeId}") { call -> json(obj("name" to place(call.path("placeId"))["name"])) }
    get("/zimba-api/find/city/{cityCode}") { call ->
        val city = places.firstOrNull { it["type"].asString == "city" && it["code"].asString.equals(call.path("cityCode"), ignoreCase = true) }
            ?: throw ApiError(404, "problem:generic-error", "No city ${call.path("cityCode")}")
        json(obj("code" to city["code"], "name" to city["name"], "placeId" to city["placeId"]))
    }
    get("/zimba-api/places-near-place/{placesId}") { call -> json(placesNearPlace(search, places, place(call.path("placesId")))) }
    get("/zimba-api/hotels/pois") { call -> json(poisNear(data, search, call.values("hotelCodes"))) }

    get("/content-api/destination/place/{placesId}") { call -> json(hotelsByPlace(data, place(call.path("placesId")), call.language)) }
    get("/content-api/multiple-hotels-ratings") { call ->
        val ratings = search.getAsJsonObject("ratings")
        json(obj("hotels" to call.values("hotelCodes").filter { ratings.has(it) }.map { obj("code" to it, "rating" to ratings[it]) }))
    }
    get("/content-api/multiple-hotels-distance") { call ->
        json(obj("hotels" to call.values("hotelCodes").mapNotNull { code ->
            data.hotel(code)?.let { hotel -> obj("code" to hotel["code"], "distance" to distance(km(cityCenter(places, hotel), coordinates(hotel)))) }
        }))
    }
    get("/content-api/rate-search-types") { json(obj("rateSearchTypes" to search["rateSearchTypes"])) }
    get("/content-api/hotels") { call ->
        json(obj("hotels" to call.values("hotelCodes").mapNotNull { data.hotel(it) }.map { hotelSummary(it, call.language) }))
    }

    get("/availability-api/multiple-hotels-rates") { call -> json(minimumPrices(data, search, call)) }
    get("/availability-api/exchange-rates/{sourceCurrency}") { call -> json(exchangeRates(search, call.path("sourceCurrency"))) }
    get("/availability-api/special-rate-codes/validate") { call ->
        specialRateCode(search, call.query("searchType"), call.query("code"), call.query("hotelCode"))
        MockResponse().setResponseCode(200)
    }
}

/** A query parameter given repeatedly or as one comma-separated value. */
private fun Call.values(name: String): List<String> =
    (request.requestUrl?.queryParameterValues(name) ?: emptyList()).filterNotNull().flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }

private class Point(val latitude: Double, val longitude: Double)

private fun coordinates(o: JsonObject) = o.getAsJsonObject("coordinates").let { Point(it["latitude"].asDouble, it["longitude"].asDouble) }

/** Great-circle distance in kilometres. */
private fun km(a: Point, b: Point): Double {
    val r = Math.toRadians(1.0)
    val h = sin((b.latitude - a.latitude) * r / 2).pow(2) + cos(a.latitude * r) * cos(b.latitude * r) * sin((b.longitude - a.longitude) * r / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(h))
}

private fun round2(v: Double) = (v * 100).roundToInt() / 100.0

private fun distance(km: Double) = obj("km" to round2(km), "miles" to round2(km / 1.609344))

private fun cityCenter(places: List<JsonObject>, hotel: JsonObject): Point {
    val cityCode = hotel.getAsJsonObject("address")["cityCode"].asString
    return places.firstOrNull { it["type"].asString == "city" && it["code"].asString == cityCode }?.let(::coordinates) ?: coordinates(hotel)
}

/** Places whose name, and hotels whose name or city, contain the text. */
private fun autocomplete(data: DataSet, places: List<JsonObject>, text: String, language: String): JsonObject {
    val q = text.trim().lowercase()
    val foundPlaces = places.filter { it["name"].asString.lowercase().contains(q) }
    val hotels = data.hotels.map { it.localized(language).asJsonObject }.filter { hotel ->
        hotel["name"].asString.lowercase().contains(q) || hotel.getAsJsonObject("address")["city"].asString.lowercase().contains(q)
    }
    return obj(
        "places" to foundPlaces.map { obj("name" to it["name"], "placeId" to it["placeId"], "formatting" to null, "types" to listOf(it["type"].asString)) },
        "hotels" to hotels.map { hotel ->
            val address = hotel.getAsJsonObject("address")
            obj("name" to hotel["name"], "code" to hotel["code"], "location" to obj("city" to address["city"], "country" to address["country"], "state" to null), "status" to null)
        },
    )
}

/** The place and the other places of its kind within reach, nearest first. */
private fun placesNearPlace(search: JsonObject, places: List<JsonObject>, place: JsonObject): JsonObject {
    fun near(p: JsonObject) = obj("name" to p["name"], "placeId" to p["placeId"], "type" to p["type"], "code" to p["code"])
    val others = places.filter { it !== place && it["type"].asString == place["type"].asString }
        .map { it to km(coordinates(place), coordinates(it)) }
        .filter { it.second <= search["nearbyKm"].asDouble }.sortedBy { it.second }
    return obj("place" to near(place), "places" to others.map { near(it.first) })
}

/** Points of interest near any of the hotels, each with the hotels it is near. */
private fun poisNear(data: DataSet, search: JsonObject, hotelCodes: List<String>): JsonObject {
    val hotels = hotelCodes.mapNotNull { data.hotel(it) }
    val pois = search.getAsJsonArray("pois").map { it.asJsonObject }.mapNotNull { poi ->
        val near = hotels.filter { km(coordinates(it), coordinates(poi)) <= search["poiKm"].asDouble }.map { it["code"].asString }
        if (near.isEmpty()) null else obj("code" to poi["code"], "coordinates" to poi["coordinates"], "hotelCodes" to near, "title" to poi["title"])
    }
    return obj("pois" to pois)
}

private fun hotelsInPlace(data: DataSet, place: JsonObject): List<JsonObject> = data.hotels.filter { hotel ->
    val address = hotel.getAsJsonObject("address")
    when (place["type"].asString) {
        "country" -> address["countryCode"].asString == place["countryCode"].asString
        else -> address["cityCode"].asString == place["code"].asString
    }
}

/** The hotels of a city or country, with their distance from its centre. */
private fun hotelsByPlace(data: DataSet, place: JsonObject, language: String): JsonObject {
    val center = coordinates(place)
    val hotels = hotelsInPlace(data, place).map { it to km(center, coordinates(it)) }.sortedBy { it.second }
    val country = hotels.firstOrNull()?.first?.localized(language)?.asJsonObject?.getAsJsonObject("address")?.get("country")?.asString ?: place["countryCode"].asString
    return obj(
        "centerCoordinates" to place["coordinates"],
        "hotels" to hotels.map { (h, d) -> hotelDestination(data, h, d, language) },
        "matchesSearch" to hotels.isNotEmpty(),
        "destinationLocation" to obj(
            "city" to if (place["type"].asString == "city") place["name"].asString else "",
            "cityCode" to (place["cityCode"].takeUnless { it.isJsonNull }?.asString ?: ""),
            "country" to country, "countryCode" to place["countryCode"],
            "state" to place["state"], "stateCode" to place["stateCode"],
        ),
    )
}

/** A localized address in the content format (AddressDTO). */
private fun fullAddress(address: JsonObject) = obj(
    "street" to address["street"], "city" to address["city"], "cityCode" to address["cityCode"], "state" to null,
    "stateCode" to null, "zip" to address["zip"], "country" to address["country"], "countryCode" to address["countryCode"],
)

/** A hotel as a search result (HotelDestinationDTO): its brand (offerpages.json) and services (details.json) as well. */
private fun hotelDestination(data: DataSet, hotel: JsonObject, km: Double, language: String): JsonObject {
    val h = hotel.localized(language).asJsonObject
    val address = h.getAsJsonObject("address")
    val services = data["details"].getAsJsonObject("hotels")[h["code"].asString]?.asJsonObject?.getAsJsonArray("services")
        ?.map { obj("code" to it.asJsonObject["code"], "name" to it.asJsonObject["name"].localized(language)) }.orEmpty()
    return obj(
        "address" to "${address["street"].asString}, ${address["zip"].asString} ${address["city"].asString}",
        "fullAddress" to fullAddress(address), "brand" to data["offerpages"].getAsJsonObject("hotelBrands")[h["code"].asString], "coBrand" to null, "code" to h["code"],
        "coordinates" to h["coordinates"], "image" to h["image"], "galleries" to h["galleries"], "name" to h["name"],
        "overviewPath" to h["overviewPath"], "description" to null, "distance" to distance(km), "types" to null,
        "theatre" to h["theatre"], "upcomingDate" to null, "upcoming" to null, "temporaryMessage" to null,
        "recommendation" to null, "hotelStatus" to null, "services" to services, "memberOnlyRate" to false,
        "tierDiscount" to h["tierDiscount"], "globalSeo" to h["globalSeo"], "newlyRenovated" to null,
        "isExternal" to h["isExternal"], "externalHotelInfo" to null,
    )
}

/** A hotel's content (HotelDTO) without the back end's own rooms and rates. */
private fun hotelSummary(hotel: JsonObject, language: String): JsonObject =
    hotel.localized(language).asJsonObject.apply {
        listOf("languages", "rooms", "rates").forEach { remove(it) }
        add("address", fullAddress(getAsJsonObject("address")))
    }

/** The discount a search type and code give at a hotel, or null when the code does not apply there. */
private fun discount(search: JsonObject, searchType: String, code: String?, hotelCode: String): Int? {
    search.getAsJsonObject("typeDiscountPercent")[searchType]?.let { return it.asInt }
    if (searchType == "lowest" || searchType.isEmpty()) return 0
    val entry = search.getAsJsonArray("specialRateCodes").map { it.asJsonObject }.firstOrNull {
        it["searchType"].asString.equals(searchType, ignoreCase = true) && it["code"].asString.equals(code ?: "", ignoreCase = true)
    } ?: return null
    val hotels = entry.getAsJsonArray("hotelCodes").map { it.asString }
    return if (hotels.isEmpty() || hotels.contains(hotelCode)) entry["discountPercent"].asInt else null
}

private fun specialRateCode(search: JsonObject, searchType: String?, code: String?, hotelCode: String?) {
    val entry = search.getAsJsonArray("specialRateCodes").map { it.asJsonObject }.firstOrNull {
        it["searchType"].asString.equals(searchType ?: "", ignoreCase = true) && it["code"].asString.equals(code ?: "", ignoreCase = true)
    } ?: throw ApiError(400, "problem:special-rate-code-invalid", "The code ${code ?: ""} is not valid for ${searchType ?: ""}")
    val hotels = entry.getAsJsonArray("hotelCodes").map { it.asString }
    if (!hotelCode.isNullOrBlank() && hotels.isNotEmpty() && hotelCode !in hotels) {
        throw ApiError(400, "problem:special-rate-code-invalid", "The code $code is not valid at $hotelCode")
    }
}

private fun date(call: Call, name: String): LocalDate = try {
    LocalDate.parse(call.query(name) ?: "")
} catch (e: DateTimeParseException) {
    throw ApiError(400, "problem:generic-error", "$name must be a date")
}

private fun money(amount: Double, currency: String) = String.format(java.util.Locale.US, "%.2f %s", amount, currency)

/**
 * Each hotel's cheapest cash, points and cash-and-points rate for the stay: nights x nightly rate
 * x rooms, less the search type's discount, for rooms that hold the guests of one room.
 */
private fun minimumPrices(data: DataSet, search: JsonObject, call: Call): JsonObject {
    val checkIn = date(call, "checkInDate")
    val checkOut = date(call, "checkOutDate")
    val nights = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()
    if (nights < 1) throw ApiError(400, "problem:generic-error", "checkOutDate must be after checkInDate")
    val rooms = call.query("rooms")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val adultsPerRoom = ((call.query("adults")?.toIntOrNull() ?: 1) + rooms - 1) / rooms
    val childrenPerRoom = ((call.query("children")?.toIntOrNull() ?: 0) + rooms - 1) / rooms
    val searchType = call.query("searchType") ?: "lowest"
    val code = call.query("promotionCode")?.takeIf { it.isNotBlank() }
    val member = !call.query("rewardsNumber").isNullOrBlank() && call.query("excludeMemberRates") != "true"
    val perEuro = search.getAsJsonArray("currencies").associate { it.asJsonObject["currencyCode"].asString to it.asJsonObject["perEuro"].asDouble }
    val pointsPerEuro = search["pointsPerEuro"].asDouble
    val share = search["cashAndPointsShare"].asDouble

    val hotels = call.values("hotelCodes").mapNotNull { data.hotel(it) }.map { hotel ->
        val hotelCode = hotel["code"].asString
        val fitting = hotel.getAsJsonArray("rooms").map { it.asJsonObject }.filter {
            val occupancy = it.getAsJsonObject("occupancy")
            occupancy["maxAdults"].asInt >= adultsPerRoom && (occupancy["maxChildren"]?.asInt ?: 0) >= childrenPerRoom
        }.map { it["id"].asString }.toSet()
        val rates = hotel.getAsJsonArray("rates").map { it.asJsonObject.localized(call.language).asJsonObject }
            .filter { it["roomId"].asString in fitting && (member || !it["membersOnly"].asBoolean) }
        val percent = discount(search, searchType, code, hotelCode)
        val cheapest = rates.minByOrNull { it["pricePerNight"].asDouble }
        fun rate(kind: String): JsonObject? = cheapest?.let {
            val currency = it["currency"].asString
            val full = it["pricePerNight"].asDouble * rooms
            val nightly = full * (100 - (percent ?: 0)) / 100.0
            val points = (nightly / (perEuro[currency] ?: 1.0) * pointsPerEuro).roundToInt()
            val cash = when (kind) { "cash" -> nightly; "points" -> 0.0; else -> nightly * (1 - share) }
            val pts = when (kind) { "cash" -> null; "points" -> points; else -> (points * share).roundToInt() }
            val pricing = obj(
                "price" to if (kind == "points") null else obj(
                    "amount" to round2(cash), "currency" to currency, "formattedAmount" to money(cash, currency), "isTaxInclusive" to false,
                    "fullAmount" to round2(full), "undiscountedAmount" to if ((percent ?: 0) > 0) round2(full) else null,
                    "formattedUndiscountedAmount" to if ((percent ?: 0) > 0) money(full, currency) else null,
                ),
                "pointsExtended" to pts?.let { p -> obj("points" to p, "undiscountedPoints" to null) },
                "taxIncluded" to false,
            )
            val total = cash * nights
            obj(
                "identifier" to it["code"], "name" to it["name"], "roomId" to it["roomId"], "redeemable" to (kind != "cash"),
                "type" to if (it["refundable"].asBoolean) "flexible" else "prepay",
                "category" to if (it["membersOnly"].asBoolean) "loyalty" else "standard", "memberOnly" to it["membersOnly"],
                "averagePricing" to pricing,
                "totalPriceWithTax" to obj("amount" to round2(total), "currency" to currency, "formattedAmount" to money(total, currency),
                    "isTaxInclusive" to false, "formattedTotalTaxAndFee" to money(0.0, currency), "totalTaxAndFee" to 0.0),
                "nights" to (0 until nights).map { n -> obj("date" to checkIn.plusDays(n.toLong()).toString(), "pricing" to pricing,
                    "rate" to obj("identifier" to it["code"], "type" to "standard")) },
                "conditions" to obj("cancellationPoliciesExtended" to obj("freeCancellationUpTo" to null, "policies" to listOf<String>(),
                    "types" to listOf(if (it["refundable"].asBoolean) "FREE_CANCELLATION_BEFORE" else "NO_REFUNDABLE"), "policiesV2" to null),
                    "features" to listOf<String>(), "guaranteePolicies" to listOf<String>(), "instructions" to listOf<String>()),
                "breakfastIncluded" to false, "mealPlan" to null, "numberOfRoomsLeft" to null, "commissionPercentage" to null,
                "undiscountedRate" to null, "matchesSearch" to (percent != null), "code" to code, "description" to null,
                "accessible" to false, "device" to null, "dealOfTheDay" to null, "crowdDiscount" to false, "professional" to false,
            )
        }
        obj(
            "code" to hotelCode, "minimumCash" to rate("cash"), "minimumPoints" to rate("points"),
            "minimumCashAndPoints" to rate("cashAndPoints"), "searchApplicable" to (cheapest != null && percent != null),
            "minNightsPerStay" to 1, "crowdDiscount" to false,
        )
    }
    return obj("hotels" to hotels)
}

/** Every currency's rate against the source one. */
private fun exchangeRates(search: JsonObject, source: String): JsonObject {
    val currencies = search.getAsJsonArray("currencies").map { it.asJsonObject }
    val base = currencies.firstOrNull { it["currencyCode"].asString.equals(source, ignoreCase = true) }
        ?: throw ApiError(400, "problem:generic-error", "Unknown currency $source")
    return obj("exchangeRates" to currencies.map {
        obj("currencyCode" to it["currencyCode"], "currencyName" to it["currencyName"],
            "exchangeRate" to it["perEuro"].asDouble / base["perEuro"].asDouble)
    })
}
