// Stand-in for the hotel back end's booking APIs, which can't be had here: rates of a hotel for
// dates and occupancy (availability-api), room content, pre-bookings held in memory with extras,
// user, voucher and points applied or removed and their totals recomputed, and confirmation (by
// card or through the payment-gateway page) that turns a pre-booking into a booking kept in memory,
// and the confirmation's account-activation steps for a guest who joined at checkout.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** A pre-booking as the stand-in holds it; the totals are computed from it on every read. */
internal class PreBookingState(
    val id: String,
    val hotel: JsonObject,
    val rate: JsonObject,
    val checkIn: LocalDate,
    val checkOut: LocalDate,
    val occupancies: JsonArray,
    val searchType: String,
    val promotionCode: String?,
    val language: String,
    val expires: LocalDateTime,
) {
    var voucher: JsonObject? = null
    var member: JsonObject? = null
    var points: Int = 0
    /** Per room (by index), the contracted stay options: code to quantity. */
    val options = List(occupancies.size()) { mutableMapOf<String, Int>() }
    /** Per room (by index), the days chosen for the contracted options that are chosen per day: code to dates. */
    val days = List(occupancies.size()) { mutableMapOf<String, List<LocalDate>>() }
    val nights: Int get() = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()
}

/** Pre-bookings by id, and the bookings that confirmation made of them (read by the bookings area). */
internal val preBookings = ConcurrentHashMap<String, PreBookingState>()
internal val bookings = ConcurrentHashMap<String, JsonObject>()

internal fun Router.booking(data: DataSet) {
    val conf = data["booking"]
    // The app checks a voucher code as a special-rate code of search type "voucher": the members' vouchers are those codes.
    data["search"].getAsJsonArray("specialRateCodes").let { codes ->
        data.members.flatMap { it.getAsJsonArray("vouchers")?.toList().orEmpty() }.forEach { codes.add(obj("searchType" to "voucher", "code" to it.asJsonObject["code"], "hotelCodes" to JsonArray())) }
    }

    post("/availability-api/rates") { json(rates(data, it.body, it.language)) }
    get("/content-api/hotels/{hotelCode}/rooms") { call ->
        val hotel = data.hotel(call.path("hotelCode")) ?: throw ApiError(400, "problem:hotel-not-found", "No hotel ${call.path("hotelCode")}")
        json(obj("rooms" to JsonArray().apply { hotel.getAsJsonArray("rooms").forEach { add(roomContent(hotel, it.asJsonObject, call.language)) } }))
    }
    post("/booking-process-api/pre-booking") { json(createPreBooking(data, conf, it.body, it.language)) }
    get("/booking-process-api/pre-booking/{id}") { json(preBookingBody(conf, preBooking(it))) }
    route("PUT", "/booking-process-api/pre-booking/{id}/upselling-by-rooms") { call ->
        val state = preBooking(call)
        val before = state.options.map { it.toMap() } + state.days.map { it.toMap() }
        call.body.getAsJsonArray("stayOptionsByRooms").forEachIndexed { index, element ->
            val byRoom = element.asJsonObject
            // A room is named by its reservation id (as the pre-booking gives it), by its roomRateId, or else by its place in the list.
            val room = byRoom["roomReservationId"]?.takeUnless { it.isJsonNull }?.asString?.let { it.removePrefix("${state.id}-").toIntOrNull()?.minus(1) ?: -1 }
                ?: byRoom["roomRateId"]?.takeUnless { it.isJsonNull }?.asInt?.minus(1) ?: index
            val chosen = state.options.getOrNull(room) ?: throw ApiError(400, "problem:generic-error", "No room ${byRoom["roomReservationId"] ?: room + 1}")
            val days = state.days[room]
            byRoom["removeOptionsByTypes"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { type ->
                chosen.keys.removeAll { code -> stayOption(conf, code)["type"].asString == type.asString }
            }
            byRoom["removeOptions"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { chosen.remove(it.asJsonObject["stayOptionCode"].asString) }
            days.keys.retainAll(chosen.keys)
            byRoom["applyOptions"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach {
                val option = it.asJsonObject
                val code = option["stayOptionCode"].asString
                val quantity = option["quantity"]?.takeUnless { q -> q.isJsonNull }?.asInt ?: 1
                if (quantity > stayOption(conf, code)["stock"].asInt) throw ApiError(400, "problem:generic-error", "Only ${stayOption(conf, code)["stock"]} of $code left")
                // An option chosen per day takes the days asked, each a night of the stay.
                if (stayOption(conf, code)["perDay"]?.asBoolean == true) {
                    val dates = option["effectiveDates"]?.takeIf { d -> d.isJsonArray }?.asJsonArray?.map { d -> LocalDate.parse(d.asString) }.orEmpty()
                    if (dates.isEmpty() || dates.any { d -> d !in daysOf(state) }) throw ApiError(400, "problem:generic-error", "$code needs days of the stay")
                    days[code] = dates.distinct().sorted()
                }
                chosen[code] = quantity
            }
        }
        // Extras that change the price drop the points redeemed on it, as a voucher does: the member redeems again on the new price.
        if (state.options + state.days != before) state.points = 0
        json(obj())
    }
    post("/booking-process-api/pre-booking/{id}/apply-user-information") { call ->
        val state = preBooking(call)
        val number = call.body["loyaltyNumber"]?.asString
        state.member = data.members.firstOrNull { it["rewardsNumber"].asString == number }
            ?: throw ApiError(404, "problem:generic-error", "No member $number")
        json(obj("preBookingId" to state.id, "canApplyUpsellings" to true))
    }
    post("/booking-process-api/pre-booking/{id}/apply-voucher") { call ->
        val state = preBooking(call)
        val code = call.body["voucherCode"]?.asString.orEmpty()
        val voucher = data.voucher(code) ?: throw ApiError(400, "problem:promocode-invalid", "Unknown voucher $code")
        if (LocalDate.parse(voucher["expiryDate"].asString).isBefore(state.checkIn)) throw ApiError(400, "problem:promocode-expired", "Voucher $code expired")
        state.voucher = voucher
        state.points = 0
        json(obj("preBookingId" to state.id, "canApplyUpsellings" to true))
    }
    post("/booking-process-api/pre-booking/{id}/remove-voucher") { call ->
        preBooking(call).apply { voucher = null; points = 0 }.let { json(obj("preBookingId" to it.id, "canApplyUpsellings" to true)) }
    }
    post("/booking-process-api/pre-booking/{id}/apply-points-redemption") { call ->
        val state = preBooking(call)
        val points = call.body["points"]?.asInt ?: 0
        val balance = state.member?.get("points")?.asInt ?: throw ApiError(401, "problem:generic-error", "No member on the pre-booking")
        val full = (roomsTotal(conf, state) * conf["pointsPerCurrencyUnit"].asInt).toInt()
        when {
            points > balance -> throw ApiError(400, "problem:points-not-enough", "$points points asked, $balance held")
            points < conf["minPointsSpend"].asInt || points > full -> throw ApiError(400, "problem:unknown-point-redemption-errors", "Between ${conf["minPointsSpend"]} and $full points")
        }
        state.points = points
        json(obj("preBookingId" to state.id, "canApplyUpsellings" to true))
    }
    post("/booking-process-api/pre-booking/{id}/remove-points-redemption") { call ->
        preBooking(call).apply { points = 0 }.let { json(obj("preBookingId" to it.id, "canApplyUpsellings" to true)) }
    }
    post("/booking-process-api/pre-booking/{id}/confirm") { call ->
        val state = preBooking(call)
        val card = call.body["creditCardDetails"]?.takeIf { it.isJsonObject }?.asJsonObject
        if (call.body["guaranteeType"]?.asString == "creditCard" && card?.get("number")?.asString?.luhn() != true) {
            throw ApiError(400, "problem:generic-error", "The card number is not valid")
        }
        json(obj("bookingId" to confirm(conf, state, call.body)))
    }
    post("/booking-process-api/pre-booking/{id}/pay") { call ->
        val state = preBooking(call)
        payments[state.id] = call.body
        val total = amountToPay(conf, state)
        val gateway = obj(
            "token" to state.id, "url" to HotelBackend.url + "payment-gateway/${state.id}", "name" to "WEB2PAY", "method" to "POST",
            "data" to listOf(obj("key" to "preBookingId", "value" to state.id), obj("key" to "amount", "value" to money(total)),
                obj("key" to "currency", "value" to state.rate["currency"].asString)),
        )
        json(obj("expirationDateTime" to state.expires.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString(), "gateway" to gateway))
    }
    // The gateway page the app's WebView posts its form to: it confirms the pre-booking and, as a gateway does, sends
    // the browser back to the return URL with the pre-booking's id and the operation's token, which …/pay/confirm checks.
    post("/payment-gateway/{id}") { call ->
        val state = preBooking(call)
        confirm(conf, state, payments[state.id] ?: JsonObject())
        val token = UUID.randomUUID().toString().also { opTokens[state.id] = it }
        okhttp3.mockwebserver.MockResponse().setResponseCode(302)
            .setHeader("Location", HotelBackend.url + "payment-gateway/${state.id}/return?preBookingId=${state.id}&opToken=$token")
    }
    post("/booking-process-api/pre-booking/{id}/pay/confirm") { call ->
        val state = preBooking(call)
        val booking = bookings.values.firstOrNull { it["preBookingId"].asString == state.id && opTokens[state.id]?.equals(call.body["token"]?.asString) == true }
            ?: throw ApiError(400, "problem:online-payment-gateway-generic", "The payment of ${state.id} was not made")
        json(obj("bookingId" to booking["bookingId"]))
    }
    get("/booking-process-api/booking/{bookingId}") { call ->
        val booking = bookings[call.path("bookingId")] ?: throw ApiError(404, "problem:generic-error", "No booking ${call.path("bookingId")}")
        json(JsonObject().also { o -> booking.entrySet().filter { it.key != "preBookingId" }.forEach { (k, v) -> o.add(k, v) } })
    }
    post("/booking-process-api/booking-ignore") { call ->
        preBookings.remove(call.body["preBookingId"]?.asString)
        json(obj())
    }
    // The guest names in Latin letters: accents dropped, Cyrillic and Greek letters spelt out.
    post("/email-api/transliterate") { call ->
        json(obj("texts" to call.body.getAsJsonArray("texts").map { obj("text" to transliterate(it.asJsonObject["text"].asString)) }))
    }
    get("/zimba-api/upselling/cards/{hotelCode}") { call ->
        val codes = call.request.requestUrl?.queryParameterValues("code").orEmpty().filterNotNull()
        val cards = conf.getAsJsonArray("stayOptions").map { it.asJsonObject }.filter { it["code"].asString in codes }.map {
            obj("upsellingCode" to it["code"], "title" to it["description"].localized(call.language), "description" to it["description"].localized(call.language),
                "termsAndConditions" to null, "image" to obj("url" to "https://media.hotels.example/upselling/${it["code"].asString}.jpg"))
        }
        json(obj("upsellingCards" to cards))
    }
    // The names of the card types asked for (the codes come joined in one parameter).
    get("/content-api/card-types") { call ->
        val codes = call.query("cardTypeCodes").orEmpty().split(',').map { it.trim() }
        json(obj("cardTypes" to conf.getAsJsonArray("cardTypes").map { it.asJsonObject }.filter { it["code"].asString in codes }
            .map { obj("code" to it["code"], "name" to it["name"].localized(call.language)) }))
    }
    // The steps a guest who joined at checkout takes to activate the account, shown on the confirmation.
    get("/content-api/booking-process/confirmation/steps-activate-account") { call ->
        json(obj("steps" to conf.getAsJsonArray("activateAccountSteps").map { obj("text" to it.localized(call.language)) }))
    }
    get("/content-api/upselling/cards") {
        json(obj("upsellingCards" to conf.getAsJsonArray("stayOptions").map { o -> o.asJsonObject["type"].asString }.distinct().map { type ->
            obj("type" to type, "image" to obj("url" to "https://media.hotels.example/upselling/$type.jpg"))
        }))
    }
}

/** What the app sent with each pay request, used when the gateway page confirms. */
private val payments = ConcurrentHashMap<String, JsonObject>()

/** The token the gateway page gave each paid pre-booking on its return URL. */
private val opTokens = ConcurrentHashMap<String, String>()

private fun preBooking(call: Call): PreBookingState =
    preBookings[call.path("id")] ?: throw ApiError(404, "problem:prebooking-not-found", "No pre-booking ${call.path("id")}")

private fun stayOption(conf: JsonObject, code: String): JsonObject =
    conf.getAsJsonArray("stayOptions").map { it.asJsonObject }.firstOrNull { it["code"].asString == code }
        ?: throw ApiError(400, "problem:generic-error", "No stay option $code")

private fun String.luhn(): Boolean {
    val digits = filter { it.isDigit() }.map { it - '0' }
    if (digits.size < 12) return false
    return digits.reversed().mapIndexed { i, d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d }.sum() % 10 == 0
}

private fun money(amount: Double) = String.format(Locale.US, "%.2f", amount)

private fun price(amount: Double, currency: String) =
    obj("amount" to amount.toFloat(), "currency" to currency, "formattedAmount" to "${money(amount)} $currency")

private fun nightsOf(checkIn: LocalDate, checkOut: LocalDate) = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()

/**
 * Rates of the hotel's rooms that fit the occupancy, priced for the nights and rooms asked, less the
 * discount of the search type and promotion code (as the price calendar gives it). A signed-in
 * member's tier discount at the hotel makes the member rates the member's own standard rates.
 */
private fun rates(data: DataSet, body: JsonObject, language: String): JsonObject {
    val hotel = data.hotel(body["hotelCode"].asString) ?: throw ApiError(400, "problem:hotel-not-found", "No hotel ${body["hotelCode"]}")
    val checkIn = LocalDate.parse(body["checkInDate"].asString)
    val checkOut = LocalDate.parse(body["checkOutDate"].asString)
    val nights = nightsOf(checkIn, checkOut)
    if (nights < 1) throw ApiError(400, "problem:generic-error", "Check-out must follow check-in")
    val adults = body["adults"].asInt
    val children = body["children"]?.takeUnless { it.isJsonNull }?.asInt ?: 0
    val rooms = body["rooms"]?.asInt ?: 1
    val percent = searchDiscount(data["search"], body, hotel["code"].asString)
    val tierMember = body["tier"]?.isJsonNull == false && hotel["tierDiscount"]?.asBoolean == true
    val fitting = hotel.getAsJsonArray("rooms").map { it.asJsonObject }.filter {
        val occupancy = it.getAsJsonObject("occupancy")
        adults <= occupancy["maxAdults"].asInt && children <= occupancy["maxChildren"].asInt
    }.map { it["id"].asString }
    val rates = hotel.getAsJsonArray("rates").map { it.asJsonObject }.filter { it["roomId"].asString in fitting }.map { listed ->
        val full = listed["pricePerNight"].asDouble
        val rate = discounted(listed, percent)
        val perNight = rate["pricePerNight"].asDouble
        val currency = rate["currency"].asString
        val night = obj("price" to obj("amount" to perNight.toFloat(), "currency" to currency, "formattedAmount" to "${money(perNight)} $currency", "isTaxInclusive" to false,
            "fullAmount" to full.toFloat(), "undiscountedAmount" to if (perNight < full) full.toFloat() else null,
            "formattedUndiscountedAmount" to if (perNight < full) "${money(full)} $currency" else null),
            "taxIncluded" to false)
        val total = perNight * nights * rooms
        obj(
            "identifier" to rateId(rate), "name" to rate["name"].localized(language), "roomId" to rate["roomId"], "redeemable" to true,
            "type" to if (rate["refundable"].asBoolean) "flexible" else "prepay",
            "category" to if (rate["membersOnly"].asBoolean && !tierMember) "loyalty" else "standard", "memberOnly" to rate["membersOnly"],
            "averagePricing" to night,
            "totalPriceWithTax" to obj("amount" to total.toFloat(), "currency" to currency, "formattedAmount" to "${money(total)} $currency",
                "isTaxInclusive" to false, "formattedTotalTaxAndFee" to "0.00 $currency", "totalTaxAndFee" to 0f),
            "nights" to (0 until nights).map { obj("date" to checkIn.plusDays(it.toLong()).toString(), "pricing" to night, "rate" to obj("identifier" to rateId(rate), "type" to "standard")) },
            "conditions" to conditions(rate, checkIn), "breakfastIncluded" to false, "numberOfRoomsLeft" to 5,
            "matchesSearch" to (percent != null), "code" to rate["code"], "accessible" to false,
        )
    }
    return obj("rates" to rates, "minNightsPerStay" to null, "searchApplicable" to (percent != null), "matchesSearch" to (percent != null), "activeCrs" to true, "freeUpgradeBB" to false)
}

/**
 * The percentage off that the request's search type and promotion code give at the hotel: the type's
 * own discount, none for a lowest, member or points search or a code without a discount (a voucher), or
 * the code's; null when the code does not apply there.
 */
private fun searchDiscount(search: JsonObject, body: JsonObject, hotelCode: String): Int? {
    val searchType = body["searchType"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    val code = body["promotionCode"]?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
    search.getAsJsonObject("typeDiscountPercent")[searchType]?.let { return it.asInt }
    if (code == null || searchType in setOf("lowest", "member", "") || searchType.startsWith("rewardsRedemption")) return 0
    val entry = search.getAsJsonArray("specialRateCodes").map { it.asJsonObject }.firstOrNull {
        it["searchType"].asString.equals(searchType, ignoreCase = true) && it["code"].asString.equals(code, ignoreCase = true) &&
            it.getAsJsonArray("hotelCodes").let { hotels -> hotels.isEmpty || hotels.any { h -> h.asString == hotelCode } }
    } ?: return null
    return entry["discountPercent"]?.asInt ?: 0
}

/** The rate at its price per night less [percent] (none when null). */
private fun discounted(rate: JsonObject, percent: Int?): JsonObject =
    rate.deepCopy().apply { addProperty("pricePerNight", rate["pricePerNight"].asDouble * (100 - (percent ?: 0)) / 100.0) }

private fun rateId(rate: JsonObject) = "${rate["roomId"].asString}-${rate["code"].asString}"

/** The rate's conditions; its cancellation policy (policiesV2) puts the first night's price in its text's {0}. */
private fun conditions(rate: JsonObject, checkIn: LocalDate): JsonObject {
    val refundable = rate["refundable"].asBoolean
    val policy = if (refundable) "Free cancellation until the day before arrival" else "Not refundable"
    return obj(
        "cancellationPoliciesExtended" to obj(
            "freeCancellationUpTo" to if (refundable) checkIn.minusDays(1).toString() else null,
            "policies" to listOf(policy),
            "types" to listOf(if (refundable) "FREE_CANCELLATION_BEFORE" else "NO_REFUNDABLE"),
            "policiesV2" to listOf(obj("text" to listOf(policy, if (refundable) "Later, the first night is charged: {0}" else "The stay is charged when booked, from {0} a night"),
                "amountAfterTax" to rate["pricePerNight"].asFloat, "currency" to rate["currency"])),
        ),
        "features" to emptyList<String>(), "guaranteePolicies" to listOf("A credit card guarantees the booking"), "instructions" to emptyList<String>(),
    )
}

private fun roomContent(hotel: JsonObject, room: JsonObject, language: String): JsonElement =
    obj("id" to room["id"], "name" to room["name"], "description" to room["description"], "occupancy" to room["occupancy"],
        "bedType" to room["bedType"], "size" to room["size"], "services" to JsonArray(), "image" to hotel["image"],
        "gallery" to (room["gallery"] ?: JsonArray())).localized(language)

private fun createPreBooking(data: DataSet, conf: JsonObject, body: JsonObject, language: String): JsonObject {
    val hotel = data.hotel(body["hotelCode"].asString) ?: throw ApiError(400, "problem:hotel-not-found", "No hotel ${body["hotelCode"]}")
    val rateId = body.getAsJsonArray("rates").firstOrNull()?.asJsonObject?.get("id")?.asString
    val rate = hotel.getAsJsonArray("rates").map { it.asJsonObject }.firstOrNull { rateId(it) == rateId }
        ?: throw ApiError(400, "problem:rate-unavailable-for-booking", "No rate $rateId")
    if (hotel.getAsJsonArray("rooms").none { it.asJsonObject["id"].asString == rate["roomId"].asString }) {
        throw ApiError(400, "problem:room-closed", "No room ${rate["roomId"]}")
    }
    // The rate at the price the room display showed for the search type and promotion code.
    val state = PreBookingState(
        UUID.randomUUID().toString(), hotel, discounted(rate, searchDiscount(data["search"], body, hotel["code"].asString)), LocalDate.parse(body["checkInDate"].asString), LocalDate.parse(body["checkOutDate"].asString),
        body.getAsJsonArray("occupancies"), body["searchType"]?.asString ?: "lowest", body["promotionCode"]?.takeUnless { it.isJsonNull }?.asString,
        language, LocalDateTime.now().plusMinutes(conf["holdMinutes"].asLong),
    )
    body["userLogin"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("rewardsNumber")?.asString?.let { number ->
        state.member = data.members.firstOrNull { it["rewardsNumber"].asString == number }
    }
    preBookings[state.id] = state
    return obj("preBookingId" to state.id, "canApplyUpsellings" to (conf.getAsJsonArray("stayOptions").size() > 0))
}

private fun adults(state: PreBookingState, room: Int) = state.occupancies[room].asJsonObject["adults"].asInt

/** The nights of the stay, by date: the days an option chosen per day can be had. */
private fun daysOf(state: PreBookingState) = (0 until state.nights).map { state.checkIn.plusDays(it.toLong()) }

/** Price of a contracted stay option for one room: per night (or per chosen day) and per person where it says so. */
private fun optionPrice(conf: JsonObject, state: PreBookingState, room: Int, code: String, quantity: Int): Double {
    val option = stayOption(conf, code)
    val nights = state.days[room][code]?.size ?: if (option["perNight"].asBoolean) state.nights else 1
    val persons = if (option["target"].asString == "person") adults(state, room) else 1
    return option["price"].asDouble * nights * persons * quantity
}

private fun roomPrice(state: PreBookingState) = state.rate["pricePerNight"].asDouble * state.nights

/** Rooms and extras less the voucher: a percentage off, or the first room's first night free. */
private fun roomsTotal(conf: JsonObject, state: PreBookingState): Double {
    val rooms = roomPrice(state) * state.occupancies.size()
    val extras = state.options.indices.sumOf { room -> state.options[room].entries.sumOf { (code, q) -> optionPrice(conf, state, room, code, q) } }
    val discount = state.voucher?.let {
        when (it["type"].asString) {
            "discount" -> rooms * it["percent"].asDouble / 100
            "free-night" -> state.rate["pricePerNight"].asDouble
            else -> 0.0
        }
    } ?: 0.0
    return rooms + extras - discount
}

private fun pointsValue(conf: JsonObject, state: PreBookingState) = state.points.toDouble() / conf["pointsPerCurrencyUnit"].asInt

private fun amountToPay(conf: JsonObject, state: PreBookingState) = (roomsTotal(conf, state) - pointsValue(conf, state)).coerceAtLeast(0.0)

/** A stay's occupancy: the adults, children and children's ages of all its [rooms]' occupancies (a room's children by its ages, as the app sends them). */
internal fun stayOccupancy(rooms: List<JsonObject>): JsonObject = obj(
    "adults" to rooms.sumOf { it["adults"].asInt },
    "children" to rooms.sumOf { it["childrenV2"]?.takeIf { c -> c.isJsonArray }?.asJsonArray?.size() ?: it["children"]?.takeUnless { c -> c.isJsonNull }?.asInt ?: 0 },
    "childrenV2" to rooms.flatMap { it["childrenV2"]?.takeIf { c -> c.isJsonArray }?.asJsonArray?.toList().orEmpty() })

private fun stay(state: PreBookingState, occupancy: JsonElement): JsonObject = obj(
    "hotelCode" to state.hotel["code"], "checkInDate" to state.checkIn.toString(), "checkOutDate" to state.checkOut.toString(),
    "occupancy" to occupancy, "ableToModifyDates" to false,
    "rate" to obj(
        "identifier" to rateId(state.rate), "name" to state.rate["name"].localized(state.language),
        "type" to if (state.rate["refundable"].asBoolean) "flexible" else "prepay", "code" to state.rate["code"],
        "nights" to (0 until state.nights).map {
            obj("date" to state.checkIn.plusDays(it.toLong()).toString(), "rate" to obj("identifier" to rateId(state.rate), "type" to "standard"),
                "pricing" to obj("price" to price(state.rate["pricePerNight"].asDouble, state.rate["currency"].asString), "taxIncluded" to false))
        },
        "conditions" to conditions(state.rate, state.checkIn), "breakfastIncluded" to false, "mealPlan" to "RO", "sourceOfBusiness" to "APP_ANDROID",
    ),
)

private fun priceSummary(conf: JsonObject, state: PreBookingState): JsonObject {
    val currency = state.rate["currency"].asString
    val total = amountToPay(conf, state)
    val roomPrices = state.options.indices.map { room ->
        val extras = state.options[room].entries.map { (code, q) ->
            val option = stayOption(conf, code)
            obj("code" to code, "description" to option["description"].localized(state.language), "type" to option["type"],
                "price" to price(optionPrice(conf, state, room, code, q), currency), "quantity" to q)
        }
        // The room's own price: the app adds the room's extras (stayOptionsPrice) to it for the room's subtotal.
        obj("price" to price(roomPrice(state), currency),
            "points" to null, "stayOptionsPrice" to extras, "roomReservationId" to "${state.id}-${room + 1}")
    }
    val discounted = roomsTotal(conf, state)
    val discount = roomPrice(state) * state.occupancies.size() + roomPrices.sumOf { r -> r["stayOptionsPrice"].asJsonArray.sumOf { it.asJsonObject["price"].asJsonObject["amount"].asDouble } } - discounted
    return obj(
        "hotelCurrency" to currency, "roomPrices" to roomPrices, "taxes" to price(0.0, currency), "additionalFees" to null,
        "totalWithTax" to price(total, currency), "totalPoints" to state.points.takeIf { it > 0 }, "averageNightlyPoints" to null,
        "averageNightlyPrice" to price(roomPrice(state) / state.nights, currency),
        "stayOptionsPrice" to roomPrices.flatMap { it.getAsJsonArray("stayOptionsPrice").toList() },
        "totalDiscountApplied" to discount.takeIf { it > 0 }?.let { price(it, currency) },
        "subtotalDiscountApplied" to discount.takeIf { it > 0 }?.let { price(discounted, currency) },
        "totalPointsEarned" to if (state.member != null) (total * 10).toInt() else null, "hidePointsEarned" to (state.member == null),
    )
}

private fun preBookingBody(conf: JsonObject, state: PreBookingState): JsonObject {
    val currency = state.rate["currency"].asString
    val roomContent = state.hotel.getAsJsonArray("rooms").map { it.asJsonObject }.first { it["id"].asString == state.rate["roomId"].asString }
    val rooms = state.occupancies.mapIndexed { room, occupancy ->
        obj(
            "code" to roomContent["id"], "name" to roomContent["name"].localized(state.language), "value" to roomContent["id"],
            "options" to listOf(obj("code" to "NS", "description" to "Non smoking", "smokingAllowed" to false, "accessible" to false)),
            "occupancy" to occupancy, "roomRateId" to room + 1, "roomReservationId" to "${state.id}-${room + 1}",
            "stayOptions" to conf.getAsJsonArray("stayOptions").map { it.asJsonObject }.map { option ->
                val code = option["code"].asString
                val quantity = state.options[room][code]
                val nights = state.days[room][code]?.size ?: if (option["perNight"].asBoolean) state.nights else 1
                val perDay = option["perDay"]?.asBoolean == true
                obj(
                    "code" to code, "type" to option["type"], "description" to option["description"].localized(state.language),
                    "dailyAmount" to price(option["price"].asDouble, currency), "numberOfNights" to nights,
                    "totalAmount" to price(optionPrice(conf, state, room, code, quantity ?: 1), currency),
                    "appliedToAllNights" to option["perNight"], "contracted" to (quantity != null), "quantity" to (quantity ?: 0),
                    "stockAvailable" to option["stock"], "targetType" to option["target"], "dataType" to if (perDay) "date" else "number",
                    "multiple" to (option["stock"].asInt > 1), "dateRequired" to perDay,
                    "datesAllowedToApply" to if (perDay) daysOf(state).map { it.toString() } else null,
                    "effectiveDates" to state.days[room][code]?.map { it.toString() },
                )
            },
        )
    }
    val total = amountToPay(conf, state)
    val full = (roomsTotal(conf, state) * conf["pointsPerCurrencyUnit"].asInt).toInt()
    val steps = state.member?.let { redemptionSteps(conf, it["points"].asInt, full) }
    return obj(
        "preBookingId" to state.id, "stay" to stay(state, stayOccupancy(state.occupancies.map { it.asJsonObject })), "rooms" to rooms, "priceSummary" to priceSummary(conf, state),
        "bookingNotes" to emptyList<String>(),
        "guaranteeTypes" to listOf(obj("code" to "creditCard", "description" to "Credit card")),
        "searchType" to state.searchType, "promotionCode" to state.promotionCode,
        "voucher" to state.voucher?.let { obj("code" to it["code"], "shortDescription" to it["description"].localized(state.language), "description" to it["description"].localized(state.language)) },
        "voucherApplied" to (state.voucher != null), "cardTypes" to conf.getAsJsonArray("cardTypes").map { it.asJsonObject["code"] }, "loyaltyMembershipRequired" to state.rate["membersOnly"],
        // Prepaid (non-refundable) rates are paid online on the gateway page; the others are guaranteed by card.
        "onlinePayments" to if (state.rate["refundable"].asBoolean) emptyList() else listOf(obj("transactionType" to "PREPAY", "vendor" to "WEB2PAY",
            "amount" to total.toFloat(), "currency" to currency, "key" to state.id, "complete" to false)),
        "crowd" to null, "redeemable" to !steps.isNullOrEmpty(),
        "redemption" to state.member?.let {
            obj("fullRedemptionPoints" to full, "minPointsSpend" to conf["minPointsSpend"], "exchangeRate" to 1f / conf["pointsPerCurrencyUnit"].asInt,
                "currencyCodeRef" to currency, "resAmountToPay" to total.toFloat(),
                "values" to steps,
                "maxRedeemNight" to null)
        },
        "redemptionPayment" to state.points.takeIf { it > 0 }?.let {
            obj("amount" to total.toFloat(), "points" to it, "convertedAmount" to pointsValue(conf, state).toFloat(),
                "exchangeRate" to 1f / conf["pointsPerCurrencyUnit"].asInt, "currencyCodeRef" to currency)
        },
        "externalReference" to null, "expirationDateTime" to state.expires.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString(), "freeUpgradeBB" to false,
    )
}

/**
 * The redeem screen's slider runs from 0 to 100 % and shows the step of each percentage: from the least
 * spend to what the member can spend on this stay (balance or the whole stay, the lower); none below the least spend.
 */
private fun redemptionSteps(conf: JsonObject, balance: Int, full: Int): List<JsonObject> {
    val min = conf["minPointsSpend"].asInt
    val max = minOf(balance, full)
    if (max < min) return emptyList()
    return (0..100).map { i ->
        val points = min + (max - min) * i / 100
        obj("index" to i, "points" to points, "discount" to (points.toDouble() / conf["pointsPerCurrencyUnit"].asInt).toFloat())
    }
}

/** Turns the pre-booking into a booking (once), with the customer and room guests the app sent. */
private fun confirm(conf: JsonObject, state: PreBookingState, body: JsonObject): String {
    bookings.values.firstOrNull { it["preBookingId"].asString == state.id }?.let { return it["bookingId"].asString }
    if (LocalDateTime.now().isAfter(state.expires)) throw ApiError(400, "problem:prebooking-not-found", "The pre-booking ${state.id} expired")
    val customer = body["customer"]?.takeIf { it.isJsonObject }?.asJsonObject ?: state.member?.let {
        obj("firstName" to it["firstName"], "lastName" to it["lastName"], "email" to it["email"], "rewardsNumber" to it["rewardsNumber"])
    } ?: throw ApiError(400, "problem:generic-error", "No customer")
    val bookingId = generateSequence(bookings.size + 1) { it + 1 }.map { "B${100000 + it}" }.first { !bookings.containsKey(it) }
    // The signed-in member's number goes on the booking, so the member's bookings list shows it.
    state.member?.let { if (customer["rewardsNumber"]?.isJsonNull != false) customer.add("rewardsNumber", it["rewardsNumber"]) }
    val summary = priceSummary(conf, state)
    val preferences = body["rooms"]?.takeIf { it.isJsonArray }?.asJsonArray
    val content = preBookingBody(conf, state)
    val rooms = content.getAsJsonArray("rooms").mapIndexed { i, element ->
        val room = element.asJsonObject
        val pref = preferences?.getOrNull(i)?.asJsonObject
        obj(
            "code" to room["code"], "name" to room["name"], "value" to room["value"], "occupancy" to room["occupancy"],
            "mainGuest" to (pref?.get("mainGuest") ?: obj("firstName" to customer["firstName"], "lastName" to customer["lastName"])),
            "otherGuests" to (pref?.get("otherGuests")?.takeIf { it.isJsonArray } ?: JsonArray()),
            "option" to room.getAsJsonArray("options")[0], "priceSummary" to summary, "comments" to pref?.get("comments"),
            "reservationId" to "$bookingId-${i + 1}", "modificationAllowed" to true, "cancellationAllowed" to true, "linkableAllowed" to false,
            "stayStatus" to "CONFIRMED",
        )
    }
    val card = body["creditCardDetails"]?.takeIf { it.isJsonObject }?.asJsonObject
    bookings[bookingId] = obj(
        "bookingId" to bookingId, "preBookingId" to state.id, "stay" to content["stay"], "rooms" to rooms, "customer" to customer,
        "guaranteeType" to (body["guaranteeType"]?.asString ?: "creditCard"), "creditCardCode" to card?.get("code"),
        "creditCardNumber" to card?.get("number")?.asString?.takeLast(4)?.let { "**** $it" }, "priceSummary" to summary,
        "bookingNotes" to emptyList<String>(), "searchType" to state.searchType, "promotionCode" to state.promotionCode,
        "voucher" to content["voucher"], "status" to "CONFIRMED", "complete" to true, "totalPointsEarned" to summary["totalPointsEarned"],
    )
    state.member?.let { member -> if (state.points > 0) member.addProperty("points", member["points"].asInt - state.points) }
    return bookingId
}

private fun JsonArray.getOrNull(index: Int): JsonElement? = if (index in 0 until size()) get(index) else null

private val latin = ("а:a б:b в:v г:g д:d е:e ё:yo ж:zh з:z и:i й:y к:k л:l м:m н:n о:o п:p р:r с:s т:t у:u ф:f х:kh ц:ts ч:ch ш:sh щ:shch ъ: ы:y ь: э:e ю:yu я:ya " +
    "α:a β:v γ:g δ:d ε:e ζ:z η:i θ:th ι:i κ:k λ:l μ:m ν:n ξ:x ο:o π:p ρ:r σ:s ς:s τ:t υ:y φ:f χ:ch ψ:ps ω:o")
    .split(' ').associate { it.substringBefore(':')[0] to it.substringAfter(':') }

private fun transliterate(text: String): String = text.map { c ->
    val spelt = latin[c.lowercaseChar()] ?: return@map c.toString()
    if (c.isUpperCase()) spelt.replaceFirstChar { it.uppercaseChar() } else spelt
}.joinToString("").let { java.text.Normalizer.normalize(it, java.text.Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "") }
