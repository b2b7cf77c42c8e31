// Stand-in for the hotel back end, which can't be had here: the calls of the launch and home
// screens (highlighted benefits, curated cities, tier requirements, the signed-in member, hotels
// near a point), computed from the data set and the request.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_KM = 6371.0
private const val KM_PER_MILE = 1.609344
private const val NEARBY_RADIUS_KM = 50.0

internal fun Router.home(data: DataSet) {
    val cms = data["content"]

    get("/content-api/rewards/highlighted-benefit") { call ->
        val benefits = cms.getAsJsonArray("benefits").map { it.asJsonObject }
            .map { obj("title" to it["title"].localized(call.language), "icon" to null) }
        json(obj("highlightedBenefits" to benefits))
    }
    get("/zimba-api/destinations/all") { call ->
        val wanted = call.request.requestUrl?.queryParameterValues("city").orEmpty().filterNotNull().map { it.uppercase() }
        json(obj("cities" to wanted.mapNotNull { city(data, it, call.language) }))
    }
    // The dataset service's three top destinations for a country: its own cities first, most hotels first.
    get("/v1/owners/{owner}/datasets/destinations_booked/data") { call ->
        val country = call.query("id")?.uppercase() ?: throw ApiError(400, "problem:invalid-country", "id is required")
        val cities = data.hotels.map { it.getAsJsonObject("address") }
            .groupBy { it["cityCode"].asString }.entries
            .sortedWith(compareBy({ (_, a) -> a.first()["countryCode"].asString != country }, { (_, a) -> -a.size }))
            .map { it.key }
        if (cities.size < 3) throw ApiError(404, "problem:not-found", "Fewer than three destinations")
        json(obj("country_code" to country, "d1" to cities[0], "d2" to cities[1], "d3" to cities[2]))
    }
    get("/loyalty-api/admin/tier-requirements") { call ->
        json(obj("tierRequirements" to data["home"].getAsJsonArray("tierRequirements").localized(call.language)))
    }
    get("/loyalty-api/me") { call -> json(obj("customer" to customer(member(call)))) }
    get("/content-api/location/nearby-hotels") { call ->
        val latitude = call.query("latitude")?.toDoubleOrNull()
        val longitude = call.query("longitude")?.toDoubleOrNull()
        if (latitude == null || longitude == null) throw ApiError(400, "problem:invalid-location", "latitude and longitude are required")
        val nearby = data.hotels.map { it to distanceKm(latitude, longitude, it.getAsJsonObject("coordinates")) }
            .filter { (_, km) -> km <= NEARBY_RADIUS_KM }
            .sortedBy { (_, km) -> km }
            .map { (hotel, km) -> nearbyHotel(hotel.localized(call.language).asJsonObject, km) }
        json(obj("hotels" to nearby, "matchesSearch" to nearby.isNotEmpty()))
    }
}

/** The member whose token the request carries; none is a 401. */
private fun member(call: Call): JsonObject =
    call.header("Authorization")?.let { sessions[it] }
        ?: throw ApiError(401, "problem:unauthorized", "Sign in first")

/** A city by code: its name and image from its first hotel, and how many hotels it has. */
private fun city(data: DataSet, code: String, language: String): JsonObject? {
    val hotels = data.hotels.filter { it.getAsJsonObject("address")["cityCode"].asString.equals(code, ignoreCase = true) }
    val first = hotels.firstOrNull()?.localized(language)?.asJsonObject ?: return null
    return obj(
        "code" to code, "name" to first.getAsJsonObject("address")["city"], "totalHotels" to hotels.size,
        "pageUrl" to "/$language/hotels/${code.lowercase()}", "imageUrl" to first.getAsJsonObject("image")?.get("url"),
    )
}

/** The member's profile as the loyalty API gives it; the tier is written as the app's enum names it. */
private fun customer(member: JsonObject): JsonObject = obj(
    "firstName" to member["firstName"], "lastName" to member["lastName"], "email" to member["email"],
    "title" to member["title"], "customerAddress" to member["customerAddress"], "phone" to member["phone"],
    "tier" to member["tier"]?.asString?.replaceFirstChar { it.uppercase() }, "points" to member["points"],
    "rewardsNumber" to member["rewardsNumber"], "languageCode" to member["languageCode"], "isTravelAgent" to false,
    "loginAfterUpdateTier" to false, "enrollmentDate" to member["enrollmentDate"], "status" to member["status"],
    "enrollmentSeniorityDays" to enrollmentDays(member["enrollmentDate"]?.asString),
    "invitesLeft" to member["invitesLeft"], "crowd" to member["crowd"], "programType" to member["programType"],
    "profileInfoCompletionPercentage" to member["profileInfoCompletionPercentage"],
)

private fun enrollmentDays(date: String?): Int =
    date?.let { java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(it), java.time.LocalDate.now()).toInt() } ?: 0

/** Great-circle distance between a point and a hotel's coordinates. */
private fun distanceKm(latitude: Double, longitude: Double, coordinates: JsonObject): Double {
    val lat1 = Math.toRadians(latitude)
    val lat2 = Math.toRadians(coordinates["latitude"].asDouble)
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(coordinates["longitude"].asDouble - longitude)
    val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
    return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
}

private fun nearbyHotel(hotel: JsonObject, km: Double): JsonObject {
    val address = hotel.getAsJsonObject("address")
    return obj(
        "address" to address["street"], "fullAddress" to address, "code" to hotel["code"], "name" to hotel["name"],
        "coordinates" to hotel["coordinates"], "image" to hotel["image"], "galleries" to hotel["galleries"],
        "overviewPath" to hotel["overviewPath"], "theatre" to hotel["theatre"], "globalSeo" to hotel["globalSeo"],
        "tierDiscount" to hotel["tierDiscount"], "isExternal" to hotel["isExternal"], "memberOnlyRate" to false,
        "distance" to obj("km" to km, "miles" to km / KM_PER_MILE),
    )
}
