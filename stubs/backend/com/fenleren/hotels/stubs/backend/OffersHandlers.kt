// Stand-in for the hotel back end's offer services, which can't be had here: the offers of
// offers.json (with the extras and further offers of offerpages.json) queried and filtered as the
// zimba offer search does, the offers landing content (sliders, categories, booking conditions,
// discovery landing, promotions and their code details), hotels by destination, member DNA, offer
// registration kept per member in memory, and the dates a hotel can be booked from.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

/** Offers registered per member (rewards number): back code to the registration's dates. */
internal val registeredOffers = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()

internal fun Router.offers(data: DataSet) {
    val pages = data["offerpages"]
    // An offer's PAC code is a promotional code of the availability API, at the offer's hotels and with its discount.
    data["search"].getAsJsonArray("specialRateCodes").let { codes ->
        allOffers(data, pages).filter { o -> o.has("pacCode") && codes.none { it.asJsonObject["code"].asString == o["pacCode"].asString } }.forEach {
            codes.add(obj("searchType" to "pac", "code" to it["pacCode"], "discountPercent" to (it["discount"]?.asInt ?: 0), "hotelCodes" to it["hotelCodes"]))
        }
    }
    get("/content-api/offers/home") { call -> json(pages.getAsJsonObject("home").localized(call.language)) }
    get("/content-api/account/offer/sliders") { call -> json(obj("accountOffers" to pages["accountOffers"].localized(call.language))) }
    get("/content-api/offers/categories") { call -> json(obj("categories" to pages["categories"].localized(call.language))) }
    get("/content-api/offers/booking-conditions") { call ->
        val known = pages.getAsJsonObject("bookingConditions")
        val codes = (call.query("codes") ?: "").split(',').map { it.trim() }.filter { known.has(it) }
        json(obj("bookingConditions" to JsonObject().apply { codes.forEach { add(it, known[it].localized(call.language)) } }))
    }
    get("/content-api/rewards/no-registered-offers-module") { call ->
        json(obj("noRegisteredOffersModule" to pages["noRegisteredOffersModule"].localized(call.language)))
    }
    get("/content-api/discovery-page/landing") { call -> json(pages["discoveryLanding"].localized(call.language)) }
    get("/content-api/promotions/{promotionId}") { call ->
        val id = call.path("promotionId")
        val promotion = pages.getAsJsonObject("promotions")[id]?.localized(call.language)?.asJsonObject
            ?: throw ApiError(404, "problem:promotion-not-found", "No promotion $id")
        json(promotion.deepCopy().apply { addProperty("promotionId", id) })
    }
    get("/availability-api/special-rate-codes/detail") { call -> json(codeDetail(data, pages, call.query("code").orEmpty(), call.language)) }
    val query: Handler = { call -> json(offersQuery(data, pages, call)) }
    get("/zimba-api/query/offers", query)
    get("/zimba-api/query/offers-dna", query)
    get("/zimba-api/hotels") { call -> json(hotelsQuery(data, pages, call)) }
    get("/loyalty-api/me/dna") { call -> json(obj("properties" to (pages.getAsJsonObject("memberDna")[member(call)["rewardsNumber"].asString] ?: JsonArray()))) }
    post("/loyalty-api/offers/registration") { call -> register(data, pages, call) }
    get("/loyalty-api/offers/registered-by-user") { call ->
        json(obj("registeredOffers" to registeredOffers[member(call)["rewardsNumber"].asString]?.values?.toList().orEmpty()))
    }
    get("/availability-api/dates-from") { call -> json(obj("dates" to availableDates(data, pages, call))) }
}

private fun member(call: Call): JsonObject = call.header("Authorization")?.let { sessions[it] }
    ?: throw ApiError(401, "problem:unauthorized", "No signed-in member")

private fun Call.values(name: String): List<String> =
    (request.requestUrl?.queryParameterValues(name) ?: emptyList()).filterNotNull()
        .flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }

/** offers.json with the extras of offerpages.json, then the offers only offerpages.json has. */
private fun allOffers(data: DataSet, pages: JsonObject): List<JsonObject> {
    val extras = pages.getAsJsonObject("offerExtras")
    return data["offers"].getAsJsonArray("offers").map { offer ->
        offer.asJsonObject.deepCopy().also { copy -> extras[copy["code"].asString]?.asJsonObject?.entrySet()?.forEach { (k, v) -> copy.add(k, v) } }
    } + pages.getAsJsonArray("offers").map { it.asJsonObject }
}

private fun JsonObject.strings(name: String): List<String> = getAsJsonArray(name)?.map { it.asString }.orEmpty()

private fun text(element: JsonElement?, language: String): String? =
    element?.takeUnless { it.isJsonNull }?.localized(language)?.asString

private fun hotelBrand(pages: JsonObject, code: String) = pages.getAsJsonObject("hotelBrands")[code]?.asString ?: "rhg"
private fun countryOf(hotel: JsonObject) = hotel.getAsJsonObject("address")["countryCode"].asString
private fun cityOf(hotel: JsonObject) = hotel.getAsJsonObject("address")["cityCode"].asString
private fun regionOf(pages: JsonObject, country: String) = pages.getAsJsonObject("countryRegions")[country]?.asString ?: "EU"

private fun image(url: String, alt: String) = obj("url" to url, "mimeType" to "image/jpeg", "altText" to alt, "height" to null, "width" to null)

/** The offers that pass every filter of the request, sorted by priority then code. */
private fun offersQuery(data: DataSet, pages: JsonObject, call: Call): JsonObject {
    val language = call.language
    val today = LocalDate.now()
    val hotelsByCode = data.hotels.associateBy { it["code"].asString }
    val bookingStart = call.query("bookingStartDate")?.let(LocalDate::parse)
    val bookingEnd = call.query("bookingEndDate")?.let(LocalDate::parse)
    val offers = allOffers(data, pages).filter { offer ->
        val hotels = offer.strings("hotelCodes").mapNotNull { hotelsByCode[it] }
        val start = LocalDate.parse(offer["startDate"].asString)
        val end = LocalDate.parse(offer["endDate"].asString)
        fun anyHotel(values: List<String>, of: (JsonObject) -> String) = values.isEmpty() || hotels.any { of(it) in values }
        !end.isBefore(today) &&
            (call.query("hotelCode")?.let { code -> hotels.any { it["code"].asString == code } } ?: true) &&
            anyHotel(call.values("country"), ::countryOf) && anyHotel(call.values("city"), ::cityOf) &&
            anyHotel(call.values("region")) { regionOf(pages, countryOf(it)) } &&
            anyHotel(call.values("brand")) { hotelBrand(pages, it["code"].asString) } &&
            call.values("category").let { it.isEmpty() || offer.strings("categories").any(it::contains) } &&
            call.values("code").let { it.isEmpty() || offer["code"].asString in it } &&
            call.values("backCode").let { it.isEmpty() || offer["backCode"]?.asString in it } &&
            call.values("priority").let { it.isEmpty() || priority(offer) in it } &&
            (call.query("rewards") != "true" || offer["membersOnly"]?.asBoolean == true) &&
            (bookingStart == null || !end.isBefore(bookingStart)) && (bookingEnd == null || !start.isAfter(bookingEnd)) &&
            (call.query("detailPageUrl")?.let { url -> offer["detailPageUrl"]?.asString?.let { url.endsWith(it) || it.endsWith(url) } == true } ?: true)
    }.sortedWith(compareBy({ it["priority"]?.asInt ?: 3 }, { it["code"].asInt }))
    val offset = call.query("offset")?.toIntOrNull() ?: 0
    val limit = call.query("limit")?.toIntOrNull() ?: call.query("maxOffers")?.toIntOrNull() ?: offers.size
    val page = offers.drop(offset).take(limit)
    // Destinations, brands and categories describe every matching offer, so filters can offer them.
    val hotels = offers.flatMap { it.strings("hotelCodes") }.distinct().mapNotNull { hotelsByCode[it] }
    return obj(
        "brands" to hotels.map { hotelBrand(pages, it["code"].asString) }.distinct(),
        "categories" to offers.flatMap { it.strings("categories") }.distinct(),
        "hotels" to JsonObject().apply { hotels.forEach { add(it["code"].asString, offerHotel(pages, it, language)) } },
        "cities" to JsonObject().apply {
            hotels.groupBy(::cityOf).forEach { (code, inCity) ->
                val address = inCity.first().getAsJsonObject("address")
                add(code, obj("code" to code, "name" to text(address["city"], language), "countryOrStateCode" to null,
                    "countryCode" to address["countryCode"], "image" to inCity.first()["image"]?.let { image(it.asJsonObject["url"].asString, code) }))
            }
        },
        "countries" to JsonObject().apply {
            hotels.groupBy(::countryOf).forEach { (code, inCountry) ->
                add(code, obj("code" to code, "name" to text(inCountry.first().getAsJsonObject("address")["country"], language),
                    "regionCode" to regionOf(pages, code), "image" to null))
            }
        },
        "regions" to JsonObject().apply {
            hotels.map { regionOf(pages, countryOf(it)) }.distinct().forEach {
                add(it, obj("code" to it, "name" to text(pages.getAsJsonObject("regions")[it], language)))
            }
        },
        "dnas" to JsonObject(),
        "offers" to page.map { zimbaOffer(it, hotelsByCode, language, today) },
        "total" to offers.size,
    )
}

private fun priority(offer: JsonObject) = when (offer["priority"]?.asInt ?: 3) { 1 -> "HIGH"; 2 -> "MEDIUM"; else -> "LOW" }

private fun offerHotel(pages: JsonObject, hotel: JsonObject, language: String): JsonObject = obj(
    "code" to hotel["code"], "name" to hotel["name"], "brand" to hotelBrand(pages, hotel["code"].asString), "coBrand" to hotel["coBrand"],
    "overviewPath" to hotel["overviewPath"], "franchise" to false, "cityCode" to cityOf(hotel), "countryCode" to countryOf(hotel),
    "countryOrStateCode" to countryOf(hotel), "coordinates" to hotel["coordinates"],
    "image" to hotel["image"]?.asJsonObject?.let { image(it["url"].asString, text(it["altText"], language) ?: "") },
)

/** One offer in the zimba offer form; the booking and the stay window are both the offer's dates. */
private fun zimbaOffer(offer: JsonObject, hotels: Map<String, JsonObject>, language: String, today: LocalDate): JsonObject {
    val code = offer["code"].asInt
    val title = text(offer["title"], language) ?: ""
    val description = text(offer["description"], language)
    val start = offer["startDate"].asString
    val end = offer["endDate"].asString
    val offerHotels = offer.strings("hotelCodes").mapNotNull { hotels[it] }
    val mainImage = image("https://media.hotels.example/offers/$code.jpg", title)
    return obj(
        "backCode" to (offer["backCode"] ?: "OFFER-$code"), "bookingEndDate" to end, "bookingStartDate" to start,
        "bookingWidget" to true, "displaySearchBar" to true, "bookingWidgetRates" to false, "brands" to null,
        "calendarOtherRates" to false, "calloutDescription" to null, "calloutTitle" to null, "cardSubtitle" to description,
        "categories" to offer.strings("categories"),
        "cities" to offerHotels.map { cityOf(it) }.distinct().map { city ->
            val address = offerHotels.first { cityOf(it) == city }.getAsJsonObject("address")
            obj("code" to city, "image" to null, "title" to text(address["city"], language))
        },
        "code" to code, "confPageDescription" to description, "confPageImg" to null, "confPageOfferShortDescription" to description,
        "confPageOfferTitle" to title, "confPageTitle" to (text(offer["confPageTitle"], language) ?: title), "corporateId" to null,
        "detailPageUrl" to offer["detailPageUrl"], "discount" to offer["discount"]?.let { "${it.asInt}%" }, "displayPrice" to true,
        "displayPriceText" to null, "expired" to LocalDate.parse(end).isBefore(today), "hotelCodes" to offerHotels.map { it["code"] },
        "landingDescription" to description, "landingIncludes" to offer.getAsJsonArray("landingIncludes")?.map { text(it, language) },
        "landingIncludesTitle" to null, "landingMultimedia" to listOf(mainImage), "landingTitle" to title, "landingSubtitle" to null,
        "logo" to null, "mainImage" to mainImage, "minimumNights" to offer["minNights"], "pacCode" to offer["pacCode"],
        "pretitle" to null, "priority" to (offer["priority"]?.asInt ?: 3), "private" to false, "reservationEndDate" to end,
        "reservationStartDate" to start, "rewards" to (offer["membersOnly"]?.asBoolean ?: false), "shortDescription" to description,
        "started" to !LocalDate.parse(start).isAfter(today), "tcm" to "", "termsConditions" to description, "title" to title,
        "type" to (offer["type"]?.asString ?: if (offerHotels.size > 1) "multi" else "single"), "unpublishedDate" to end,
        "customization" to null, "bookingConditions" to offer.strings("bookingConditions"), "displayCountdown" to (offer["displayCountdown"]?.asBoolean ?: false),
        "dna" to offer.strings("categories"),
    )
}

/** Hotels by code, region, country, city and brand; the other filters of the app's query are not in the data. */
private fun hotelsQuery(data: DataSet, pages: JsonObject, call: Call): JsonObject {
    val language = call.language
    fun JsonObject.passes(name: String, value: String) = call.values(name).let { it.isEmpty() || value in it }
    val hotels = data.hotels.filter {
        val country = countryOf(it)
        it.passes("code", it["code"].asString) && it.passes("country", country) && it.passes("city", cityOf(it)) &&
            it.passes("region", regionOf(pages, country)) && it.passes("brand", hotelBrand(pages, it["code"].asString))
    }
    return obj(
        "hotels" to hotels.map { h ->
            obj("name" to h["name"], "brand" to hotelBrand(pages, h["code"].asString), "coBrand" to h["coBrand"], "code" to h["code"],
                "upcomingDate" to null, "image" to h["image"]?.asJsonObject?.let { image(it["url"].asString, h["name"].asString) },
                "coordinates" to h["coordinates"], "countryCode" to countryOf(h), "cityCode" to cityOf(h))
        },
        "cities" to JsonObject().apply {
            hotels.groupBy(::cityOf).forEach { (code, inCity) ->
                add(code, obj("code" to code, "name" to text(inCity.first().getAsJsonObject("address")["city"], language), "image" to null, "countryCode" to countryOf(inCity.first())))
            }
        },
        "countries" to JsonObject().apply {
            hotels.groupBy(::countryOf).forEach { (code, inCountry) ->
                add(code, obj("code" to code, "name" to text(inCountry.first().getAsJsonObject("address")["country"], language), "image" to null, "regionCode" to regionOf(pages, code)))
            }
        },
        "regions" to JsonObject().apply {
            hotels.map { regionOf(pages, countryOf(it)) }.distinct().forEach { add(it, obj("code" to it, "name" to text(pages.getAsJsonObject("regions")[it], language))) }
        },
    )
}

/**
 * The detail of a discovery code: a promotion (open to anyone, with its dates and id) or a member's
 * voucher (bound to its owner, valid until it expires). An unknown code, or one whose booking end
 * has passed, is a promocode error.
 */
private fun codeDetail(data: DataSet, pages: JsonObject, code: String, language: String): JsonObject {
    val promotion = pages.getAsJsonObject("promotions").entrySet().firstOrNull { it.key.equals(code, ignoreCase = true) }
    val detail = if (promotion != null) {
        val p = promotion.value.asJsonObject
        obj("promoCode" to promotion.key, "promoCodeShortDesc" to text(p["title"], language).orEmpty(), "promotionId" to promotion.key,
            "bookingStartDate" to p["bookingStartDate"], "bookingEndDate" to p["bookingEndDate"],
            "reservationStartDate" to p["stayStartDate"], "reservationEndDate" to p["stayEndDate"], "validateIdentity" to false)
    } else {
        val voucher = data.members.flatMap { it.getAsJsonArray("vouchers")?.map { v -> v.asJsonObject }.orEmpty() }
            .firstOrNull { it["code"].asString.equals(code, ignoreCase = true) }
            ?: throw ApiError(400, "problem:promocode-error", "No code $code")
        obj("promoCode" to voucher["code"], "promoCodeShortDesc" to text(voucher["description"], language).orEmpty(), "promotionId" to null,
            "bookingStartDate" to null, "bookingEndDate" to voucher["expiryDate"], "reservationStartDate" to null,
            "reservationEndDate" to voucher["expiryDate"], "validateIdentity" to true)
    }
    val end = detail["bookingEndDate"]?.takeUnless { it.isJsonNull }?.asString
    if (end != null && LocalDate.parse(end).isBefore(LocalDate.now())) throw ApiError(400, "problem:promocode-error", "The code $code has expired")
    return detail
}

/**
 * Registers the member named by e-mail or rewards number for the registration offer with the
 * given back code; registering again keeps the first registration.
 */
private fun register(data: DataSet, pages: JsonObject, call: Call): MockResponse {
    val body = call.body
    val backCode = body["offerCode"]?.asString.orEmpty()
    val offer = allOffers(data, pages).firstOrNull { it["backCode"]?.asString == backCode && it["type"]?.asString == "registration" }
        ?: throw ApiError(404, "problem:offer-not-found", "No registration offer $backCode")
    val email = body["email"]?.takeUnless { it.isJsonNull }?.asString
    val number = body["rewardsNumber"]?.takeUnless { it.isJsonNull }?.asString?.replace(" ", "")
    val member = data.members.firstOrNull { m ->
        (email != null && m["email"].asString.equals(email, ignoreCase = true)) || (number != null && m["rewardsNumber"].asString == number)
    } ?: throw ApiError(400, "problem:member-not-found", "No member ${email ?: number}")
    registeredOffers.getOrPut(member["rewardsNumber"].asString) { ConcurrentHashMap() }.putIfAbsent(
        backCode, obj("backCode" to backCode, "fromDate" to LocalDate.now().toString(), "toDate" to offer["endDate"].asString)
    )
    return MockResponse().setResponseCode(204)
}

/**
 * Check-in dates from startCheckDate (or today) over futureDays days on which a stay of the given
 * nights fits the hotel's rooms for the occupancy and, with a promotion code of an offer, lies in
 * that offer's dates.
 */
private fun availableDates(data: DataSet, pages: JsonObject, call: Call): List<String> {
    val hotel = data.hotel(call.query("hotelCode") ?: "") ?: throw ApiError(400, "problem:hotel-not-found", "No hotel ${call.query("hotelCode")}")
    val rooms = call.query("rooms")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val adults = ((call.query("adults")?.toIntOrNull() ?: 1) + rooms - 1) / rooms
    val children = ((call.query("children")?.toIntOrNull() ?: 0) + rooms - 1) / rooms
    val fits = hotel.getAsJsonArray("rooms").any {
        val occupancy = it.asJsonObject.getAsJsonObject("occupancy")
        occupancy["maxAdults"].asInt >= adults && (occupancy["maxChildren"]?.asInt ?: 0) >= children
    }
    if (!fits) return emptyList()
    val nights = call.query("nights")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val today = LocalDate.now()
    val start = call.query("startCheckDate")?.takeIf { it.isNotBlank() }?.let(LocalDate::parse)?.takeIf { !it.isBefore(today) } ?: today
    val days = call.query("futureDays")?.toIntOrNull() ?: pages["datesFutureDays"].asInt
    val code = call.query("promotionCode")?.takeIf { it.isNotBlank() }
    val window = code?.let { c -> allOffers(data, pages).firstOrNull { it["pacCode"]?.asString == c && hotel["code"].asString in it.strings("hotelCodes") } }
        ?.let { LocalDate.parse(it["startDate"].asString) to LocalDate.parse(it["endDate"].asString) }
    return (0 until days).map { start.plusDays(it.toLong()) }
        .filter { day -> window == null || (!day.isBefore(window.first) && !day.plusDays(nights.toLong()).isAfter(window.second)) }
        .map { it.toString() }
}
