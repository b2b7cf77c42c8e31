// Stand-in for the hotel back end's booking-management, check-in/out and reservations-content APIs,
// which can't be had here: lists a signed-in member's bookings, finds a guest's booking by name and
// number, prices new dates, applies changes, vouchers and cancellations to the bookings held in
// memory (those of data/mybookings.json and those that checkout confirms), and answers the check-in
// and check-out state computed from the stay dates.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.mockwebserver.MockResponse

/** Date changes and vouchers priced but not yet committed, by the hash handed to the app. */
private val adjustments = ConcurrentHashMap<String, JsonObject>()
/** Check-in ids handed out, and the booking each one opens. */
internal val ocicoIds = ConcurrentHashMap<String, String>()
/** Invoice ids the members asked to be sent. */
internal val invoicesSent = mutableListOf<String>()

internal fun Router.myBookings(data: DataSet) {
    val conf = data["mybookings"]
    conf.getAsJsonArray("bookings").forEach { seed -> seedBooking(data, seed.asJsonObject).let { bookings.putIfAbsent(it["bookingId"].asString, it) } }

    for (list in listOf("future", "past", "cancelled")) get("/booking-management-api/bookings/$list") { call ->
        val member = member(call) ?: throw ApiError(401, "problem:loyalty-invalid-token", "Not signed in")
        val type = call.query("type").orEmpty()
        val found = bookings.values.filter { owns(member, it) }
            .filter { category(conf, it).let { c -> when (list) { "future" -> c in UPCOMING; "past" -> c == "PAST"; else -> c == "CANCELLED" } } }
            .filter { type.isEmpty() || (it["type"]?.asString ?: "PERSONAL").equals(type, ignoreCase = true) }
            .sortedBy { it.getAsJsonObject("stay")["checkInDate"].asString }
            .let { if (call.query("order").equals("desc", ignoreCase = true)) it.reversed() else it }
            .take(call.query("limit")?.toIntOrNull() ?: Int.MAX_VALUE)
        json(obj("bookings" to found.map { myBooking(data, conf, it, call.language) }))
    }
    post("/booking-management-api/booking") { call ->
        val booking = find(call, call.body["bookingId"]?.asString, call.body["firstName"]?.asString, call.body["lastName"]?.asString)
        json(detail(data, conf, booking, linking = member(call)?.let { !owns(it, booking) } == true))
    }
    post("/booking-management-api/bookings/checkin-checkout-status") { call ->
        val ids = call.body.getAsJsonArray("bookingIds").map { it.asString }
        val first = call.body["firstName"]?.takeUnless { it.isJsonNull }?.asString
        val last = call.body["lastName"]?.takeUnless { it.isJsonNull }?.asString
        json(obj("bookings" to ids.mapNotNull { id -> runCatching { find(call, id, first, last) }.getOrNull()?.let { checkInCheckOut(conf, it) } }))
    }
    post("/booking-management-api/cancel-booking") { call ->
        val body = call.body
        val booking = find(call, body["bookingId"].asString, body["firstName"]?.takeUnless { it.isJsonNull }?.asString, body["lastName"]?.takeUnless { it.isJsonNull }?.asString)
        if (booking.getAsJsonObject("stay")["hotelCode"].asString != body["hotelCode"].asString || !cancellable(booking)) {
            throw ApiError(400, "problem:cannot-cancel-booking", "Booking ${booking["bookingId"].asString} can't be cancelled")
        }
        val roomId = body["roomReservationId"]?.takeUnless { it.isJsonNull }?.asString
        val rooms = booking.getAsJsonArray("rooms").map { it.asJsonObject }.filter { roomId == null || it["reservationId"].asString == roomId }
        if (rooms.isEmpty()) throw ApiError(400, "problem:cannot-cancel-booking", "No room $roomId")
        rooms.forEach { it.addProperty("stayStatus", "CANCELLED") }
        if (activeRooms(booking) == 0) booking.addProperty("status", "CANCELLED")
        else {
            // The stay and its price count the rooms still booked: a cancelled room's price (and its extras) leaves the summary, and a percentage voucher's saving follows.
            val active = bookedRooms(booking)
            booking.getAsJsonObject("stay").add("occupancy", stayOccupancy(active.map { it.getAsJsonObject("occupancy") }))
            booking.getAsJsonObject("priceSummary").apply {
                val gone = getAsJsonArray("roomPrices").map { it.asJsonObject }.filter { p -> rooms.any { it["reservationId"] == p["roomReservationId"] } }
                gone.forEach { getAsJsonArray("roomPrices").remove(it) }
                val amount = subtotal(gone)
                add("totalWithTax", price(total(this) - amount, currency(this)))
                moveDiscountedSubtotal(-amount)
                moveVoucherDiscount(data, booking)
            }
        }
        val cancellationId = "C" + (roomId ?: booking["bookingId"].asString)
        json(obj("cancellationId" to cancellationId, "analyticsCancellationId" to cancellationId.lowercase(),
            "cancellationMessage" to "${if (roomId == null) "Booking ${booking["bookingId"].asString}" else "Room $roomId"} is cancelled"))
    }
    post("/booking-management-api/modify") { call ->
        val body = call.body
        val booking = bookings[body["bookingId"].asString] ?: throw ApiError(404, "problem:itinerary-not-found", "No booking ${body["bookingId"]}")
        val room = booking.getAsJsonArray("rooms").map { it.asJsonObject }.firstOrNull { it["reservationId"].asString == body["roomReservationId"].asString }
            ?: throw ApiError(400, "problem:generic-error", "No room ${body["roomReservationId"]}")
        if (room["modificationAllowed"]?.asBoolean == false || room["stayStatus"].asString == "CANCELLED") throw ApiError(400, "problem:generic-error", "Room can't be modified")
        for (key in listOf("comments", "mainGuest", "otherGuests")) body[key]?.takeUnless { it.isJsonNull }?.let { room.add(key, it) }
        body["guaranteeType"]?.takeUnless { it.isJsonNull }?.let { booking.add("guaranteeType", it) }
        MockResponse().setResponseCode(204)
    }
    route("PUT", "/booking-management-api/{bookingId}/dates") { call ->
        val booking = bookings[call.path("bookingId")] ?: throw ApiError(404, "problem:itinerary-not-found", "No booking ${call.path("bookingId")}")
        val checkIn = LocalDate.parse(call.body["checkInDate"].asString)
        val checkOut = LocalDate.parse(call.body["checkOutDate"].asString)
        if (!modifiable(booking) || checkIn.isBefore(LocalDate.now()) || !checkOut.isAfter(checkIn)) {
            throw ApiError(400, "problem:modify-dates-not-allowed", "Dates $checkIn - $checkOut not allowed")
        }
        val nights = nights(booking)
        val newNights = ChronoUnit.DAYS.between(checkIn, checkOut)
        val adjusted = booking.deepCopy().apply {
            getAsJsonObject("stay").apply {
                addProperty("checkInDate", checkIn.toString()); addProperty("checkOutDate", checkOut.toString())
                // The rate's nightly entries follow the new dates: one a night, as the app counts the nights by them.
                getAsJsonObject("rate").apply {
                    val night = getAsJsonArray("nights")[0].asJsonObject
                    add("nights", JsonArray().apply { (0 until newNights).forEach { add(night.deepCopy().apply { addProperty("date", checkIn.plusDays(it).toString()) }) } })
                }
            }
            add("priceSummary", reprice(booking.getAsJsonObject("priceSummary"), perNight(data, booking) * (newNights - nights) * activeRooms(booking)))
            getAsJsonObject("priceSummary").moveVoucherDiscount(data, this)
        }
        json(obj("hash" to adjust(booking, adjusted, call.body["commit"]?.asBoolean == true)))
    }
    post("/booking-management-api/adjustedBooking") { call ->
        val adjusted = adjustments[call.body["hash"].asString] ?: throw ApiError(404, "problem:itinerary-not-found", "No adjusted booking")
        val current = bookings.getValue(adjusted["bookingId"].asString)
        val new = adjusted.getAsJsonObject("priceSummary")
        json(obj("bookingId" to adjusted["bookingId"], "stay" to adjusted["stay"], "rooms" to bookedRooms(adjusted), "customer" to adjusted["customer"],
            "priceSummary" to new, "bookingNotes" to adjusted["bookingNotes"], "promotionCode" to adjusted["promotionCode"], "cardTypes" to null,
            "loyaltyMembershipRequired" to false, "priceSummaryCurrent" to current["priceSummary"],
            "priceDiffModifyDate" to (total(new) - total(current.getAsJsonObject("priceSummary"))).toFloat()))
    }
    post("/booking-management-api/{bookingId}/apply-voucher") { call ->
        val booking = bookings[call.path("bookingId")] ?: throw ApiError(404, "problem:itinerary-not-found", "No booking ${call.path("bookingId")}")
        val code = call.body["voucherCode"]?.asString.orEmpty()
        val voucher = data.voucher(code) ?: throw ApiError(400, "problem:promocode-invalid", "Unknown voucher $code")
        if (LocalDate.parse(voucher["expiryDate"].asString).isBefore(checkIn(booking))) throw ApiError(400, "problem:promocode-expired", "Voucher $code expired")
        if (booking["voucher"]?.isJsonObject == true) throw ApiError(400, "problem:promocode-not-redeemable", "A voucher is already applied")
        val discount = voucherDiscount(data, booking, voucher)
        val adjusted = booking.deepCopy().apply {
            add("voucher", obj("code" to voucher["code"], "shortDescription" to voucher["description"].localized(call.language), "description" to voucher["description"].localized(call.language)))
            getAsJsonObject("priceSummary").apply {
                add("totalWithTax", price(total(this) - discount, currency(this))); add("totalDiscountApplied", price(discount, currency(this)))
                add("subtotalDiscountApplied", price(subtotal(getAsJsonArray("roomPrices").map { it.asJsonObject }) - discount, currency(this)))
            }
        }
        adjust(booking, adjusted, call.body["commit"]?.asBoolean == true)
        json(voucherAdjusted(adjusted))
    }
    post("/booking-management-api/{bookingId}/remove-voucher") { call ->
        val booking = bookings[call.path("bookingId")] ?: throw ApiError(404, "problem:itinerary-not-found", "No booking ${call.path("bookingId")}")
        val discount = booking.getAsJsonObject("priceSummary")["totalDiscountApplied"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("amount")?.asDouble ?: 0.0
        val adjusted = booking.deepCopy().apply {
            remove("voucher")
            getAsJsonObject("priceSummary").apply { add("totalWithTax", price(total(this) + discount, currency(this))); remove("totalDiscountApplied"); remove("subtotalDiscountApplied") }
        }
        adjust(booking, adjusted, call.body["commit"]?.asBoolean == true)
        json(voucherAdjusted(adjusted))
    }
    route("PUT", "/booking-management-api/invoice/send") { call ->
        val member = member(call) ?: throw ApiError(401, "problem:loyalty-invalid-token", "Not signed in")
        val ids = call.body.getAsJsonArray("invoicesIds").map { it.asString }
        val own = bookings.values.filter { it.getAsJsonObject("customer")["rewardsNumber"]?.takeUnless { n -> n.isJsonNull }?.asString == member["rewardsNumber"].asString }
            .flatMap { invoiceIds(conf, it) }
        if (ids.isEmpty() || !own.containsAll(ids)) throw ApiError(400, "problem:generic-error", "Unknown invoice in $ids")
        synchronized(invoicesSent) { invoicesSent += ids }
        MockResponse().setResponseCode(204)
    }
    post("/booking-ocico-api/check-in") { call ->
        val booking = find(call, call.body["bookingId"].asString, call.body["name"]?.asString, call.body["lastName"]?.asString)
        if (checkInCheckOut(conf, booking)["status"].asString != "AVAILABLE") throw ApiError(400, "problem:generic-error", "Online check-in/out is not open")
        val id = UUID.randomUUID().toString()
        ocicoIds[id] = booking["bookingId"].asString
        json(obj("ociId" to id))
    }
    // The token of the links the back end e-mails: the stand-in's own format, base64url of the JSON fields.
    post("/email-api/decrypt/token") { call ->
        val fields = runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(call.body["token"].asString))).asJsonObject }.getOrNull()
            ?: throw ApiError(400, "problem:generic-error", "Invalid token")
        json(obj("firstName" to fields["firstName"], "lastName" to fields["lastName"], "email" to fields["email"], "bookingId" to fields["bookingId"],
            "rewardsNumber" to fields["rewardsNumber"], "corporateId" to fields["corporateId"]))
    }
    get("/content-api/reservations/no-reservations-module") { call ->
        json(obj("noReservationsModule" to obj("noReservationsMemberInfo" to conf["noReservations"].localized(call.language))))
    }
    get("/content-api/rewards/benefits/footer") { call -> json(obj("benefitsFooter" to conf["benefitsFooter"].localized(call.language))) }
    get("/content-api/hotels/{hotelCode}/booking-summary") { call ->
        val hotel = data.hotel(call.path("hotelCode")) ?: throw ApiError(400, "problem:hotel-not-found", "No hotel ${call.path("hotelCode")}")
        json(obj("hotel" to hotelInfo(data, hotel, call.language), "coBrandImage" to null, "benefits" to benefits(conf, call.query("tier"), call.language)))
    }
    // A wallet pass (pkpass: a zip holding pass.json) made from what the app sends.
    post("/content-api/passbook") { call ->
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("pass.json"))
                zip.write(gson.toJson(obj("formatVersion" to 1, "serialNumber" to call.body["bookingId"], "description" to "Booking ${call.body["bookingId"].asString}",
                    "relevantDate" to call.body["checkInDate"], "hotelCode" to call.body["hotelCode"], "rooms" to call.body["rooms"],
                    "adults" to call.body["adults"], "children" to call.body["children"], "checkOutDate" to call.body["checkOutDate"])).toByteArray())
                zip.closeEntry()
            }
        }.toByteArray()
        // The zip holds only pass.json and is served with Wallet's pkpass media type, but a pass
        // that Apple Wallet will open also needs manifest.json and a signature in the zip, and
        // pass.json needs its pass type and team identifiers, so Wallet would not accept this
        // stub's pass.
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/vnd.apple.pkpass")
            .setHeader("Content-Disposition", "attachment; filename=${call.body["bookingId"].asString}.pkpass").setBody(okio.Buffer().write(bytes))
    }
}

private val UPCOMING = setOf("ACTIVE", "NEAR_UPCOMING", "FAR_UPCOMING")

private fun member(call: Call): JsonObject? = call.header("Authorization")?.let { sessions[it] }

/** The booking with that number, if the names are its customer's or a room guest's (or it is the signed-in member's). */
private fun find(call: Call, bookingId: String?, firstName: String?, lastName: String?): JsonObject {
    val booking = bookings[bookingId.orEmpty().trim().uppercase()] ?: throw ApiError(404, "problem:itinerary-not-found", "No booking $bookingId")
    val people = listOf(booking.getAsJsonObject("customer")) + booking.getAsJsonArray("rooms").map { it.asJsonObject.getAsJsonObject("mainGuest") }
    val named = people.any { p -> p["lastName"].asString.equals(lastName?.trim(), ignoreCase = true) && (firstName.isNullOrBlank() || p["firstName"].asString.equals(firstName.trim(), ignoreCase = true)) }
    val own = member(call)?.let { owns(it, booking) } == true
    if (!named && !own) throw ApiError(404, "problem:itinerary-not-found", "No booking $bookingId for $firstName $lastName")
    return booking
}

/** Whether the booking is the member's: booked by the member, or a room linked to the member's account. */
private fun owns(member: JsonObject, booking: JsonObject) = (listOf(booking.getAsJsonObject("customer")) + booking.getAsJsonArray("rooms").map { it.asJsonObject.getAsJsonObject("mainGuest") })
    .any { it["rewardsNumber"]?.takeUnless { n -> n.isJsonNull }?.asString == member["rewardsNumber"].asString }

private fun checkIn(booking: JsonObject) = LocalDate.parse(booking.getAsJsonObject("stay")["checkInDate"].asString)
private fun checkOut(booking: JsonObject) = LocalDate.parse(booking.getAsJsonObject("stay")["checkOutDate"].asString)
private fun nights(booking: JsonObject) = ChronoUnit.DAYS.between(checkIn(booking), checkOut(booking))
private fun activeRooms(booking: JsonObject) = booking.getAsJsonArray("rooms").count { it.asJsonObject["stayStatus"].asString != "CANCELLED" }
/** The rooms still booked, as the booking's answers list them; all of them once the whole booking is cancelled. */
private fun bookedRooms(booking: JsonObject) = booking.getAsJsonArray("rooms").map { it.asJsonObject }.let { all -> all.filter { it["stayStatus"].asString != "CANCELLED" }.ifEmpty { all } }
private fun refundable(booking: JsonObject) = booking.getAsJsonObject("stay").getAsJsonObject("rate")["type"]?.asString != "prepay"
private fun cancellable(booking: JsonObject) = booking["status"].asString != "CANCELLED" && refundable(booking) && checkIn(booking).isAfter(LocalDate.now())
private fun modifiable(booking: JsonObject) = cancellable(booking)

private fun category(conf: JsonObject, booking: JsonObject): String {
    val today = LocalDate.now()
    return when {
        booking["status"].asString == "CANCELLED" -> "CANCELLED"
        !checkOut(booking).isAfter(today) -> "PAST"
        !checkIn(booking).isAfter(today) -> "ACTIVE"
        ChronoUnit.DAYS.between(today, checkIn(booking)) <= conf["nearUpcomingDays"].asLong -> "NEAR_UPCOMING"
        else -> "FAR_UPCOMING"
    }
}

/** Online check-in opens some days before arrival; during the stay it is check-out; after it, done. */
private fun checkInCheckOut(conf: JsonObject, booking: JsonObject): JsonObject {
    val today = LocalDate.now()
    val (status, stage) = when {
        booking["status"].asString == "CANCELLED" -> "NOT_ELIGIBLE" to "CHECKIN"
        !checkOut(booking).isAfter(today) -> "COMPLETED" to "CHECKOUT"
        !checkIn(booking).isAfter(today) -> "AVAILABLE" to "CHECKOUT"
        ChronoUnit.DAYS.between(today, checkIn(booking)) <= conf["checkInOpensDaysBefore"].asLong -> "AVAILABLE" to "CHECKIN"
        else -> "UPCOMING" to "CHECKIN"
    }
    return obj("bookingId" to booking["bookingId"], "status" to status, "stage" to stage, "checkinDate" to checkIn(booking).toString(),
        "checkoutDate" to checkOut(booking).toString(), "linkOut" to null, "ocicoInfo" to ocicoInfo(booking))
}

private fun ocicoInfo(booking: JsonObject): JsonObject {
    val today = LocalDate.now()
    val status = when {
        !checkIn(booking).isAfter(today) && checkOut(booking).isAfter(today) -> "CHECKED_IN"
        checkIn(booking) == today.plusDays(1) -> "DUE_IN"
        else -> "RESERVED"
    }
    return obj("linkOut" to "/app-ocico/${booking["bookingId"].asString.lowercase()}", "status" to status)
}

private fun invoiceIds(conf: JsonObject, booking: JsonObject) =
    if (category(conf, booking) == "PAST") listOf("INV-" + booking["bookingId"].asString) else emptyList()

private fun perNight(data: DataSet, booking: JsonObject): Double {
    val stay = booking.getAsJsonObject("stay")
    val id = stay.getAsJsonObject("rate")["identifier"].asString
    return data.hotel(stay["hotelCode"].asString)?.getAsJsonArray("rates")?.map { it.asJsonObject }
        ?.firstOrNull { "${it["roomId"].asString}-${it["code"].asString}" == id }?.get("pricePerNight")?.asDouble
        ?: throw ApiError(400, "problem:rate-unavailable-for-booking", "No rate $id")
}

private fun money(amount: Double) = String.format(Locale.US, "%.2f", amount)
private fun price(amount: Double, currency: String) = obj("amount" to amount.toFloat(), "currency" to currency, "formattedAmount" to "${money(amount)} $currency")
private fun currency(summary: JsonObject) = summary["hotelCurrency"].asString
private fun total(summary: JsonObject) = summary.getAsJsonObject("totalWithTax")["amount"].asDouble
/** The rooms' prices and their extras, as the app adds them up for the price summary's subtotal. */
private fun subtotal(roomPrices: List<JsonObject>) = roomPrices.sumOf { p -> p["price"].asJsonObject["amount"].asDouble + p["stayOptionsPrice"].asJsonArray.sumOf { it.asJsonObject["price"].asJsonObject["amount"].asDouble } }
/** Moves the subtotal less the voucher's discount, where the summary holds one, as the rooms' prices move. */
private fun JsonObject.moveDiscountedSubtotal(difference: Double) =
    get("subtotalDiscountApplied")?.takeIf { it.isJsonObject }?.let { add("subtotalDiscountApplied", price(it.asJsonObject["amount"].asDouble + difference, currency(this))) }

/** The voucher's saving on the booking: its percentage of the rooms still booked for the stay's nights, or else a night's price. */
private fun voucherDiscount(data: DataSet, booking: JsonObject, voucher: JsonObject): Double {
    val rooms = perNight(data, booking) * nights(booking) * activeRooms(booking)
    return if (voucher["type"].asString == "discount") rooms * voucher["percent"].asDouble / 100 else perNight(data, booking)
}

/** Sets a percentage voucher's saving, where the booking holds one, to what it comes to on the booking as it now stands, and moves the total and the subtotal less the voucher by the change. */
private fun JsonObject.moveVoucherDiscount(data: DataSet, booking: JsonObject) {
    val voucher = booking["voucher"]?.takeIf { it.isJsonObject }?.let { data.voucher(it.asJsonObject["code"].asString) }?.takeIf { it["type"].asString == "discount" } ?: return
    val discount = voucherDiscount(data, booking, voucher)
    val change = getAsJsonObject("totalDiscountApplied")["amount"].asDouble - discount
    add("totalDiscountApplied", price(discount, currency(this))); add("totalWithTax", price(total(this) + change, currency(this)))
    moveDiscountedSubtotal(change)
}

/** A copy of the price summary with the difference spread over its rooms and added to the total (and to the subtotal less a voucher's discount). */
private fun reprice(summary: JsonObject, difference: Double): JsonObject = summary.deepCopy().apply {
    val rooms = getAsJsonArray("roomPrices").map { it.asJsonObject }.filter { it["price"]?.isJsonObject == true }
    rooms.forEach { it.add("price", price(it.getAsJsonObject("price")["amount"].asDouble + difference / rooms.size, currency(this))) }
    add("totalWithTax", price(total(summary) + difference, currency(this)))
    moveDiscountedSubtotal(difference)
}

/** Keeps the adjusted copy under a new hash, and makes it the booking when committed. */
private fun adjust(booking: JsonObject, adjusted: JsonObject, commit: Boolean): String {
    if (commit) {
        booking.keySet().filter { !adjusted.has(it) }.forEach { booking.remove(it) }
        adjusted.entrySet().forEach { (k, v) -> booking.add(k, v.deepCopy()) }
    }
    return UUID.randomUUID().toString().also { adjustments[it] = adjusted }
}

private fun voucherAdjusted(booking: JsonObject) = obj(
    "bookingId" to booking["bookingId"], "customer" to booking["customer"], "loyaltyMembershipRequired" to false, "priceSummary" to booking["priceSummary"],
    "rooms" to bookedRooms(booking), "stay" to booking["stay"], "promotionCode" to booking["promotionCode"], "voucher" to booking["voucher"],
)

private fun hotelInfo(data: DataSet, hotel: JsonObject, language: String): JsonObject {
    val h = hotel.localized(language).asJsonObject
    val address = h.getAsJsonObject("address")
    return obj(
        "address" to obj("city" to address["city"], "cityCode" to address["cityCode"], "country" to address["country"], "countryCode" to address["countryCode"],
            "street" to address["street"], "zip" to address["zip"], "state" to null, "stateCode" to null),
        "brand" to (data["offerpages"].getAsJsonObject("hotelBrands")[h["code"].asString] ?: "rhg"), "checkInTime" to h["checkInTime"], "checkOutTime" to h["checkOutTime"], "coBrand" to null, "code" to h["code"],
        "coordinates" to h["coordinates"], "email" to h["email"], "image" to obj("url" to h.getAsJsonObject("image")["url"], "type" to "image"), "name" to h["name"],
        "overviewPath" to h["overviewPath"], "phone" to h["phone"], "infoMessages" to emptyList<String>(),
    )
}

private fun benefits(conf: JsonObject, tier: String?, language: String): JsonElement = JsonArray().apply {
    conf.getAsJsonArray("benefits").map { it.asJsonObject }.filter { b -> tier == null || b.getAsJsonArray("tiers").any { it.asString.equals(tier, ignoreCase = true) } }.forEach {
        add(obj("title" to it["title"], "subtitle" to null, "description" to null, "icon" to it["icon"], "showSubtitle" to false, "featured" to false,
            "url" to null, "urlInternal" to null, "additionalInfo" to null, "showWhenIsActive" to it["showWhenIsActive"],
            "showWhenIsUpcoming" to it["showWhenIsUpcoming"], "hotel" to null).localized(language))
    }
}

private fun myBooking(data: DataSet, conf: JsonObject, booking: JsonObject, language: String): JsonObject {
    val stay = booking.getAsJsonObject("stay")
    val hotel = data.hotel(stay["hotelCode"].asString) ?: throw ApiError(400, "problem:hotel-not-found", "No hotel ${stay["hotelCode"]}")
    val customer = booking.getAsJsonObject("customer")
    val rooms = bookedRooms(booking)
    val summary = booking.getAsJsonObject("priceSummary")
    val invoices = invoiceIds(conf, booking)
    return obj(
        "bookingId" to booking["bookingId"], "category" to category(conf, booking), "checkInDate" to stay["checkInDate"], "checkOutDate" to stay["checkOutDate"],
        "guest" to obj("firstName" to customer["firstName"], "lastName" to customer["lastName"], "rewardsNumber" to customer["rewardsNumber"], "email" to customer["email"]),
        "hotelCode" to hotel["code"], "hotelInfo" to hotelInfo(data, hotel, language), "mealPlan" to (booking["mealPlan"] ?: "RO"),
        "occupancy" to stayOccupancy(rooms.map { it.getAsJsonObject("occupancy") }),
        "pointsEarned" to (booking["totalPointsEarned"]?.takeUnless { it.isJsonNull }?.asInt ?: 0), "rooms" to rooms.size, "tmsBookingId" to booking["bookingId"],
        "totalAmounts" to obj("currencyCode" to currency(summary), "points" to summary["totalPoints"], "totalWithTax" to total(summary).toFloat()),
        "type" to (booking["type"] ?: "PERSONAL"), "crowd" to null, "coBrandImage" to null, "benefits" to null,
        "invoice" to invoices.takeIf { it.isNotEmpty() }?.let { obj("ids" to it, "holder" to "${customer["firstName"].asString} ${customer["lastName"].asString}", "direct" to true, "email" to customer["email"]) },
        "indirectBooking" to false, "ocicoInfo" to ocicoInfo(booking), "digitalKeyAvailable" to digitalKeyAvailable(data, booking),
    )
}

/**
 * The booking as its summary reads it: the rooms still booked (all of them once the booking is cancelled); a signed-in
 * member may link the rooms whose guest has no rewards number yet.
 */
private fun detail(data: DataSet, conf: JsonObject, booking: JsonObject, linking: Boolean): JsonObject {
    val guarantee = booking["guaranteeType"]?.takeUnless { it.isJsonNull }?.asString ?: "creditCard"
    val rooms = bookedRooms(booking)
    return obj(
        "bookingId" to booking["bookingId"], "stay" to booking.getAsJsonObject("stay").deepCopy().apply { addProperty("ableToModifyDates", modifiable(booking)) },
        "rooms" to JsonArray().apply { rooms.forEach { r -> add(r.deepCopy().apply {
            addProperty("cancellationAllowed", cancellable(booking))
            addProperty("linkableAllowed", linking && getAsJsonObject("mainGuest")["rewardsNumber"]?.takeUnless { it.isJsonNull } == null)
        }) } },
        "customer" to booking["customer"], "priceSummary" to booking["priceSummary"],
        "guaranteeType" to obj("code" to guarantee, "description" to guarantee), "bookingNotes" to (booking["bookingNotes"] ?: JsonArray()),
        "creditCardDetails" to null, "searchType" to booking["searchType"], "promotionCode" to booking["promotionCode"], "voucher" to booking["voucher"],
        "guaranteeTypes" to listOf(obj("code" to guarantee, "description" to guarantee)), "cardTypes" to null, "loyaltyMembershipRequired" to false,
        "onlinePayment" to null, "category" to category(conf, booking), "bookingRestriction" to null, "digitalKeyAvailable" to digitalKeyAvailable(data, booking),
        "ocicoInfo" to ocicoInfo(booking),
    )
}

/** A booking of data/mybookings.json in the shape checkout confirms, dated from today and priced from the hotel's rate. */
private fun seedBooking(data: DataSet, seed: JsonObject): JsonObject {
    val hotel = data.hotel(seed["hotelCode"].asString) ?: error("No hotel ${seed["hotelCode"]}")
    val rate = hotel.getAsJsonArray("rates").map { it.asJsonObject }.first { it["roomId"].asString == seed["room"].asString && it["code"].asString == seed["rate"].asString }
    val room = hotel.getAsJsonArray("rooms").map { it.asJsonObject }.first { it["id"].asString == seed["room"].asString }
    val checkIn = LocalDate.now().plusDays(seed["startsInDays"].asLong)
    val nights = seed["nights"].asInt
    val currency = rate["currency"].asString
    val perRoom = rate["pricePerNight"].asDouble * nights
    val id = seed["bookingId"].asString
    val customer = seed["customer"]?.asString?.let { number -> data.members.first { it["rewardsNumber"].asString == number } }
        ?.let { obj("firstName" to it["firstName"], "lastName" to it["lastName"], "email" to it["email"], "rewardsNumber" to it["rewardsNumber"]) }
        ?: seed.getAsJsonObject("guest").deepCopy().apply { add("rewardsNumber", null) }
    // Each room's occupancy as the app reads it: the children's ages of the data as childrenV2.
    val occupancies = JsonArray().apply { seed.getAsJsonArray("occupancies").forEach { o -> add(o.asJsonObject.deepCopy().apply {
        add("childrenV2", JsonArray().apply { remove("childrenAges")?.asJsonArray?.forEach { add(obj("age" to it)) } })
    }) } }
    val roomPrices = (1..occupancies.size()).map { obj("price" to price(perRoom, currency), "points" to null, "stayOptionsPrice" to emptyList<Any>(), "roomReservationId" to "$id-$it") }
    val summary = obj("hotelCurrency" to currency, "roomPrices" to roomPrices, "taxes" to price(0.0, currency), "additionalFees" to null,
        "totalWithTax" to price(perRoom * occupancies.size(), currency), "totalPoints" to null, "averageNightlyPoints" to null,
        "averageNightlyPrice" to price(rate["pricePerNight"].asDouble, currency), "stayOptionsPrice" to emptyList<Any>(), "totalDiscountApplied" to null,
        "subtotalDiscountApplied" to null, "totalPointsEarned" to if (seed.has("customer")) (perRoom * occupancies.size() * 10).toInt() else null,
        "hidePointsEarned" to !seed.has("customer"))
    val refundable = rate["refundable"].asBoolean
    val stay = obj("hotelCode" to hotel["code"], "checkInDate" to checkIn.toString(), "checkOutDate" to checkIn.plusDays(nights.toLong()).toString(),
        "occupancy" to stayOccupancy(occupancies.map { it.asJsonObject }), "ableToModifyDates" to refundable,
        "rate" to obj("identifier" to "${rate["roomId"].asString}-${rate["code"].asString}", "name" to rate["name"], "type" to if (refundable) "flexible" else "prepay",
            "code" to rate["code"], "nights" to (0 until nights).map { obj("date" to checkIn.plusDays(it.toLong()).toString(),
                "rate" to obj("identifier" to "${rate["roomId"].asString}-${rate["code"].asString}", "type" to "standard"),
                "pricing" to obj("price" to price(rate["pricePerNight"].asDouble, currency), "taxIncluded" to false)) },
            "conditions" to obj("cancellationPoliciesExtended" to obj("freeCancellationUpTo" to if (refundable) checkIn.minusDays(1).toString() else null,
                "policies" to listOf(if (refundable) "Free cancellation until the day before arrival" else "Not refundable"),
                "types" to listOf(if (refundable) "FREE_CANCELLATION_BEFORE" else "NO_REFUNDABLE")),
                "features" to emptyList<String>(), "guaranteePolicies" to listOf("A credit card guarantees the booking"), "instructions" to emptyList<String>()),
            "breakfastIncluded" to (seed["mealPlan"].asString == "BB"), "sourceOfBusiness" to "APP_ANDROID"))
    val rooms = occupancies.mapIndexed { i, occupancy ->
        obj("code" to room["id"], "name" to room["name"], "value" to room["id"], "occupancy" to occupancy,
            "mainGuest" to obj("firstName" to customer["firstName"], "lastName" to customer["lastName"], "rewardsNumber" to customer["rewardsNumber"]), "otherGuests" to JsonArray(),
            "option" to obj("code" to "NS", "description" to "Non smoking", "smokingAllowed" to false, "accessible" to false), "priceSummary" to summary,
            "comments" to null, "reservationId" to "$id-${i + 1}", "modificationAllowed" to true, "cancellationAllowed" to refundable, "linkableAllowed" to false,
            "stayStatus" to seed["status"].asString)
    }
    return obj("bookingId" to id, "preBookingId" to "", "stay" to stay, "rooms" to rooms, "customer" to customer, "guaranteeType" to "creditCard",
        "priceSummary" to summary, "bookingNotes" to emptyList<String>(), "searchType" to "lowest", "promotionCode" to null, "status" to seed["status"],
        "complete" to true, "totalPointsEarned" to summary["totalPointsEarned"], "mealPlan" to seed["mealPlan"]).localized(DEFAULT_LANGUAGE).asJsonObject
}
