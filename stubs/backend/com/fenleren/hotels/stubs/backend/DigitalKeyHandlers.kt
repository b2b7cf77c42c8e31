// Stand-in for the digital-key SDK's own server and the booking API's digital-key call, which can't
// be had here: the key FAQs, anonymous SDK accounts and their devices (one per device reference and brand), keys
// that the hotel back end issues to a device for a booking of the signed-in member (one per booking,
// for the door of the room the stand-in allots at that hotel, valid for the stay), the doors, the
// key sync and the unlock log. Each Salto key's data is made known to the simulated lock site
// (stubs/justinmobile), so the lock of that door, and no other, opens for it.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblevex.justinmobile.sdk.ble.SimulatedSite
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

/** The SDK's key types and states as numbers (Key.KeyType, Key.State). */
private const val KEY_SALTO = 3
private const val STATE_ACTIVE = 2
private const val TYPE_MOBILE = 1
private val isoFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

/** SDK accounts (zuid -> name), devices (zuid -> device) and tokens (token -> device zuid). */
private val keyAccounts = ConcurrentHashMap<String, String>()
internal val keyDevices = ConcurrentHashMap<String, JsonObject>()
private val keyTokens = ConcurrentHashMap<String, String>()
/** Bookings each device was given a key for (device zuid -> booking ids), in order. */
internal val deviceBookings = ConcurrentHashMap<String, MutableList<String>>()
/** Doors allotted to bookings (booking id -> door) and the keys issued (key zuid -> key). */
internal val bookingDoors = ConcurrentHashMap<String, JsonObject>()
internal val issuedKeys = ConcurrentHashMap<String, JsonObject>()
/** Unlock events the SDK logged, per key zuid; key uploads per device. */
internal val unlockLog = ConcurrentHashMap<String, MutableList<JsonObject>>()
private val keysSynced = ConcurrentHashMap<String, Int>()

internal fun Router.digitalKey(data: DataSet) {
    val conf = data["digitalkey"]

    get("/content-api/digital-key/faqs") { call -> json(conf.getAsJsonObject("faqs").localized(call.language)) }

    // The hotel app asks for a key for one booking of the signed-in member: the stay must not be over.
    post("/booking-management-api/digital-services/digital-key") { call ->
        val deviceId = call.body["deviceId"]?.asString.orEmpty()
        val bookingId = call.body["bookingId"]?.asString.orEmpty()
        if (!keyDevices.containsKey(deviceId)) throw ApiError(400, "problem:digital-key-error", "Unknown device $deviceId")
        val booking = bookings[bookingId] ?: throw ApiError(404, "problem:booking-not-found", "No booking $bookingId")
        val hotelCode = booking.getAsJsonObject("stay")["hotelCode"].asString
        val rooms = conf.getAsJsonObject("hotels").getAsJsonObject(hotelCode)?.getAsJsonArray("rooms")
            ?: throw ApiError(400, "problem:digital-key-error", "$hotelCode has no digital key")
        if (LocalDate.parse(booking.getAsJsonObject("stay")["checkOutDate"].asString).isBefore(LocalDate.now()))
            throw ApiError(400, "problem:digital-key-error", "The stay of $bookingId is over")
        synchronized(bookingDoors) {
            bookingDoors.getOrPut(bookingId) {
                val taken = bookingDoors.values.map { it["title"].asString }
                val room = rooms.map { it.asString }.firstOrNull { it !in taken }
                    ?: throw ApiError(409, "problem:digital-key-error", "No free room at $hotelCode")
                obj("door_zuid" to "door-$hotelCode-$room", "title" to room, "site_zuid" to "site-$hotelCode")
            }
        }
        deviceBookings.getOrPut(deviceId) { mutableListOf() }.let { if (bookingId !in it) it += bookingId }
        issueKey(deviceId, booking)
        accepted()
    }

    post("/v3/accounts") { call ->
        val zuid = "acc-" + UUID.randomUUID()
        keyAccounts[zuid] = call.body["name"]?.asString.orEmpty()
        json(obj("account" to obj("account_zuid" to zuid)))
    }

    // Sign-in of an SDK account: the device of this reference and brand (Z-Branding), made on first sign-in.
    post("/v3/login") { call ->
        val account = call.body["identity"]?.asString.orEmpty()
        if (!keyAccounts.containsKey(account)) throw ApiError(401, "problem:unauthorized", "Unknown account $account")
        val reference = call.body["device_reference"]?.asString.orEmpty()
        val brand = call.header("Z-Branding").orEmpty()
        val device = synchronized(keyDevices) {
            keyDevices.values.firstOrNull { it["account_zuid"].asString == account && it["device_reference"].asString == reference && it["brand_filter"].asString == brand }
                ?: obj("device_zuid" to "dev-" + UUID.randomUUID(), "account_zuid" to account, "brand_filter" to brand,
                    "device_reference" to reference, "platform" to call.body["platform"], "created_at" to isoFormat.format(Instant.now()),
                    "blocked" to false).also { keyDevices[it["device_zuid"].asString] = it }
        }
        val token = UUID.randomUUID().toString()
        keyTokens[token] = device["device_zuid"].asString
        json(obj("token" to token, "account" to obj("account_zuid" to account,
            "devices" to keyDevices.values.filter { it["account_zuid"].asString == account })))
    }

    // Registration hands back the third-party key stores the device needs: Salto keys need none.
    route("PUT", "/v3/devices/{device}/register") { call ->
        device(call, call.path("device"))
        json(obj("key_stores" to JsonArray()))
    }

    get("/v3/accounts/{account}/devices/{device}") { call -> json(device(call, call.path("device"))) }

    get("/v3/accounts/{account}/devices/{device}/keys") { call ->
        val device = device(call, call.path("device"))
        if (device["account_zuid"].asString != call.path("account")) throw ApiError(403, "problem:forbidden", "Not this account's device")
        json(obj("keys" to keysOf(device["device_zuid"].asString)))
    }

    get("/v3/doors/{door}") { call ->
        val door = bookingDoors.values.firstOrNull { it["door_zuid"].asString == call.path("door") }
            ?: throw ApiError(404, "problem:not-found", "No door ${call.path("door")}")
        json(obj("door" to obj("door_zuid" to door["door_zuid"], "site_zuid" to door["site_zuid"],
            "door_details" to obj("common_info" to obj("name" to door["title"], "status" to 30)))))
    }

    // Key sync: the keys the device's lock SDKs hold are uploaded, then the synced keys are read back.
    post("/v3/keys/sync") { call ->
        val device = call.body["device_zuid"]?.asString ?: tokenDevice(call)
        keysSynced[device] = call.body["local_keys"]?.asJsonArray?.size() ?: 0
        accepted()
    }
    get("/v3/keys/synced") { call ->
        val device = tokenDevice(call)
        json(obj("are_keys_synced" to "FINISH_OK", "synced_keys" to keysOf(device), "keys_in_transit" to 0))
    }
    route("PUT", "/v3/devices/{device}/keys") { call -> device(call, call.path("device")); accepted() }

    post("/v3/accounts/{account}/devices/{device}/keys/{key}/unlocks") { call ->
        val key = issuedKeys[call.path("key")]?.takeIf { it["device_zuid"].asString == call.path("device") }
            ?: throw ApiError(404, "problem:not-found", "No key ${call.path("key")} on this device")
        val events = unlockEvents(call)
        unlockLog.getOrPut(key["key_zuid"].asString) { mutableListOf() }.addAll(events)
        accepted()
    }

    // The SDK's own log shipping: accepted and dropped.
    post("/v3/proxy/logz/logs") { accepted() }
}

/** The unlock events of a log request: a JSON array of them (or one). */
private fun unlockEvents(call: Call): List<JsonObject> =
    JsonParser.parseString(call.request.body.readUtf8().ifBlank { "[]" }).let { body ->
        if (body.isJsonArray) body.asJsonArray.map { it.asJsonObject } else listOf(body.asJsonObject)
    }

/** The device a request names, when its token belongs to that device. */
private fun device(call: Call, zuid: String): JsonObject {
    if (tokenDevice(call) != zuid) throw ApiError(403, "problem:forbidden", "Token is not for device $zuid")
    return keyDevices[zuid] ?: throw ApiError(404, "problem:not-found", "No device $zuid")
}

private fun tokenDevice(call: Call): String =
    call.header("Authorization")?.removePrefix("Bearer ")?.let { keyTokens[it] }
        ?: throw ApiError(401, "problem:unauthorized", "Not signed in")

/** The key of a device for a booking: the same zuid and key data every time, valid from check-in to check-out. */
private fun issueKey(deviceId: String, booking: JsonObject): JsonObject {
    val bookingId = booking["bookingId"].asString
    val door = bookingDoors.getValue(bookingId)
    val zuid = "key-$deviceId-$bookingId"
    return issuedKeys.getOrPut(zuid) {
        val stay = booking.getAsJsonObject("stay")
        val from = LocalDate.parse(stay["checkInDate"].asString).atStartOfDay().toInstant(ZoneOffset.UTC)
        val to = LocalDate.parse(stay["checkOutDate"].asString).atTime(12, 0).toInstant(ZoneOffset.UTC)
        val keyData = UUID.randomUUID().toString()
        SimulatedSite.issueKey(keyData, door["door_zuid"].asString, Date.from(from), Date.from(to))
        obj("key_zuid" to zuid, "state" to STATE_ACTIVE, "type" to TYPE_MOBILE, "is_original" to "true",
            "shareable" to false, "share_depth" to 0, "site_zuid" to door["site_zuid"], "device_zuid" to deviceId,
            "booking_id" to bookingId, "door_zuids" to listOf(door["door_zuid"].asString), "door_titles" to listOf(door["title"].asString),
            "key_details" to obj("key_type" to KEY_SALTO, "third_party_content" to keyData, "third_party_key_identifier" to zuid,
                "dtstart" to isoFormat.format(from), "dtend" to isoFormat.format(to), "device_zuid" to deviceId))
    }
}

/** The keys of a device: one for each booking it was given a key for, while that booking stands. */
private fun keysOf(device: String): JsonArray = JsonArray().apply {
    deviceBookings[device].orEmpty().mapNotNull { bookings[it] }
        .filter { it["status"]?.asString != "CANCELLED" }
        .forEach { add(issueKey(device, it)) }
}

private fun accepted(): MockResponse = MockResponse().setResponseCode(204)

/**
 * Whether a booking offers a digital key: its hotel has key locks (data/digitalkey.json) and the stay is
 * not over. For the bookings lists' "digitalKeyAvailable".
 */
internal fun digitalKeyAvailable(data: DataSet, booking: JsonObject): Boolean {
    val stay = booking.getAsJsonObject("stay")
    return booking["status"]?.asString != "CANCELLED" && data["digitalkey"].getAsJsonObject("hotels").has(stay["hotelCode"].asString) &&
        !LocalDate.parse(stay["checkOutDate"].asString).isBefore(LocalDate.now())
}
