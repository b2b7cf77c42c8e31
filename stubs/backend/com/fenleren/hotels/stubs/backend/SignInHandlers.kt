// Stand-in for the hotel back end's sign-in and join services, which can't be had here: the MFA
// code check of the sign-in, enrolment (new members are kept in memory), password reset, account
// activation of guests, and the content the join and profile-question screens read (benefits,
// countries, states, languages, blocked e-mail domains, profile catalog and cards, destination
// cities), from stubs/backend/data/signin.json and the data set.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** The MFA code last sent to each member (by rewards number), as the text message would carry it. */
val mfaCodes = ConcurrentHashMap<String, String>()

/** Devices each member trusted when confirming a code; their sign-in asks for no code. */
internal val trustedDevices = ConcurrentHashMap<String, MutableSet<String>>()

/** The password-reset token sent to each e-mail, as the reset e-mail would carry it. */
val passwordResets = ConcurrentHashMap<String, String>()

/** E-mails subscribed to the newsletter. */
val newsletterSubscriptions: MutableSet<String> = ConcurrentHashMap.newKeySet()

internal fun issueMfaCode(rewardsNumber: String): String =
    Random.nextInt(0, 1_000_000).toString().padStart(6, '0').also { mfaCodes[rewardsNumber] = it }

/** The member's phone as the loyalty API gives it ("+39 320 000 0444" -> prefix +39, number 3200000444). */
internal fun telephone(member: JsonObject): JsonObject? = member["phone"]?.takeIf { it.isJsonPrimitive }?.asString?.let { phone ->
    val prefix = phone.substringBefore(' ')
    obj("prefix" to prefix, "number" to phone.removePrefix(prefix).filter(Char::isDigit),
        "countryCode" to member.getAsJsonObject("customerAddress")?.get("countryCode"))
}

internal fun Router.signIn(data: DataSet) {
    val conf = data["signin"]
    val members = data["members"].getAsJsonArray("members")
    fun member(email: String) = data.members.firstOrNull { it["email"].asString.equals(email, ignoreCase = true) }
    fun field(body: JsonObject, name: String) = body[name]?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()

    post("/loyalty-api/mfa/validate/login") { call ->
        val rewardsNumber = field(call.body, "rewardsNumber")
        val code = mfaCodes[rewardsNumber]
        if (code == null || code.toInt() != call.body["verifyCode"]?.asInt) throw ApiError(400, "problem:invalid-otp-code", "Wrong or expired code")
        mfaCodes.remove(rewardsNumber)
        val member = data.members.first { it["rewardsNumber"].asString == rewardsNumber }
        val token = "Bearer " + UUID.randomUUID()
        sessions[token] = member
        val device = if (call.body["trustedDevice"]?.asBoolean == true) UUID.randomUUID().toString() else null
        device?.let { trustedDevices.getOrPut(rewardsNumber) { ConcurrentHashMap.newKeySet() } += it }
        json(obj("trustedDeviceId" to device)).setHeader("Authorization", token)
    }
    post("/loyalty-api/mfa/resend-code") { call ->
        val rewardsNumber = field(call.body, "user")
        if (!mfaCodes.containsKey(rewardsNumber)) throw ApiError(404, "problem:loyalty-member-not-found", "No code to resend for $rewardsNumber")
        issueMfaCode(rewardsNumber)
        json(obj())
    }

    // Enrolment: a known e-mail is refused as the real API does; a new member gets the next rewards number and a session.
    post("/loyalty-api/sign-up-with-password") { call ->
        val customer = call.body.getAsJsonObject("customer")
        val email = field(customer, "email")
        if (member(email) != null) throw ApiError(409, "problem:loyalty-member-exists", "A member with e-mail $email already exists")
        val member = newMember(data, conf, customer, password = field(customer, "password"))
        members.add(member)
        val token = "Bearer " + UUID.randomUUID()
        sessions[token] = member
        json(obj()).setHeader("Authorization", token)
    }
    post("/loyalty-api/sign-up") { call ->
        val customer = call.body.getAsJsonObject("customer")
        member(field(customer, "email"))?.let { return@post json(obj("rewardsNumber" to it["rewardsNumber"], "frequentGuestNumber" to null)) }
        val guest = newMember(data, conf, customer, password = null).apply { addProperty("status", "PENDING") }
        conf.getAsJsonArray("guests").add(guest)
        json(obj("rewardsNumber" to guest["rewardsNumber"], "frequentGuestNumber" to null))
    }

    post("/loyalty-api/request-password-reset") { call ->
        val email = field(call.body, "email")
        member(email) ?: throw ApiError(404, "problem:incorrect-email", "No member with e-mail $email")
        passwordResets[email.lowercase()] = UUID.randomUUID().toString()
        json(obj())
    }

    // A guest (booked without an account) becomes a member when the rewards number, names and e-mail match.
    post("/loyalty-api/request-activate-account") { call ->
        val request = call.body.getAsJsonObject("activateAccount")
        val rewardsNumber = field(request, "rewardsNumber")
        if (data.members.any { it["rewardsNumber"].asString == rewardsNumber }) throw ApiError(400, "problem:account-already-activated", "$rewardsNumber is already active")
        val guests = conf.getAsJsonArray("guests")
        val guest = guests.map { it.asJsonObject }.firstOrNull { it["rewardsNumber"].asString == rewardsNumber }
            ?: throw ApiError(404, "problem:loyalty-rewards-number-not-found", "No guest $rewardsNumber")
        if (listOf("email", "firstName", "lastName").any { !field(guest, it).equals(field(request, it), ignoreCase = true) })
            throw ApiError(400, "problem:loyalty-member-not-found", "The details do not match guest $rewardsNumber")
        guests.remove(guest)
        members.add(guest.deepCopy().apply {
            addProperty("password", field(request, "password")); addProperty("status", "ACTIVE"); addProperty("tier", "club")
            addProperty("points", 0); addProperty("enrollmentDate", java.time.LocalDate.now().toString()); add("vouchers", JsonArray())
        })
        json(obj())
    }

    post("/loyalty-api/newsletter/subscribe") { call ->
        val email = field(call.body.getAsJsonObject("newsletter"), "email")
        if ('@' !in email) throw ApiError(400, "problem:incorrect-email", "No e-mail to subscribe")
        newsletterSubscriptions += email.lowercase()
        json(obj())
    }

    get("/content-api/enrollment/benefits") { call -> json(obj("benefits" to conf["enrollmentBenefits"].localized(call.language))) }
    get("/content-api/blocked-domain/{domain}") { call ->
        json(obj("isBlocked" to conf.getAsJsonArray("blockedDomains").any { it.asString.equals(call.path("domain"), ignoreCase = true) }))
    }
    get("/content-api/countries") { call -> json(obj("countries" to countries(conf, call.language) { true })) }
    get("/loyalty-api/sign-up/countries") { call ->
        val type = call.query("memberType").orEmpty()
        val audiences = listOf(type) + groups(type)
        json(obj("countries" to countries(conf, call.language) { c -> c.getAsJsonArray("signUp").any { a -> audiences.any { a.asString.equals(it, ignoreCase = true) } } }))
    }
    get("/loyalty-api/admin/hotels/countries/{countryCode}/states") { call ->
        json(obj("states" to (conf.getAsJsonObject("states")[call.path("countryCode").uppercase()] ?: JsonArray())))
    }
    get("/content-api/loyalty-languages") { call -> json(obj("languages" to conf["languages"].localized(call.language))) }

    get("/content-api/catalog-profile/cards") { call -> json(obj("catalogCardList" to conf["profileCards"].localized(call.language))) }
    get("/loyalty-api/catalog/profile") { json(conf["profileCatalog"]) }
    get("/loyalty-api/catalog-b2c/profile") { call -> json(obj("profileProperties" to profileProperties(conf, "B2C", call.language))) }
    get("/loyalty-api/catalog-b2b/{memberType}/profile") { call ->
        call.header("Authorization")?.let { sessions[it] } ?: throw ApiError(401, "problem:generic-error", "Not signed in")
        json(obj("profileProperties" to JsonArray().apply { groups(call.path("memberType")).flatMap { profileProperties(conf, it, call.language).asJsonArray }.distinct().forEach { add(it) } }))
    }
    get("/zimba-api/destinations/cities") { call ->
        val filter = call.query("countryOrStateCode")
        val cities = data.hotels.map { it.getAsJsonObject("address") }
            .filter { filter == null || it["countryCode"].asString.equals(filter, ignoreCase = true) }
            .distinctBy { it["cityCode"].asString }
            .map { obj("name" to it["city"], "code" to it["cityCode"], "pageUrl" to "/${call.language}/hotels/${it["cityCode"].asString.lowercase()}", "imageUrl" to null) }
        json(obj("cities" to cities).localized(call.language))
    }
}

/** A new member or guest from an enrolment request: the next free rewards number, the request's names and country. */
private fun newMember(data: DataSet, conf: JsonObject, customer: JsonObject, password: String?): JsonObject {
    val taken = (data.members + conf.getAsJsonArray("guests").map { it.asJsonObject }).map { it["rewardsNumber"].asString.toLong() }
    val address = customer.getAsJsonObject("customerAddress")
    val phone = customer.getAsJsonObject("telephone")?.let { "${it["prefix"]?.takeIf { p -> p.isJsonPrimitive }?.asString.orEmpty()} ${it["number"].asString}".trim() }
    return obj(
        "email" to customer["email"].asString.trim(), "password" to password, "rewardsNumber" to ((taken.maxOrNull() ?: 6015000000000000) + 8).toString(),
        "firstName" to customer["firstName"], "lastName" to customer["lastName"], "title" to null, "phone" to phone,
        "languageCode" to customer["language"], "customerAddress" to obj("countryCode" to (address?.get("countryCode") ?: customer["countryCode"])),
        "tier" to "club", "points" to 0, "enrollmentDate" to java.time.LocalDate.now().toString(), "status" to "ACTIVE", "vouchers" to JsonArray(),
    )
}

private fun countries(conf: JsonObject, language: String, keep: (JsonObject) -> Boolean): JsonElement =
    JsonArray().apply {
        conf.getAsJsonArray("countries").map { it.asJsonObject }.filter(keep)
            .forEach { add(obj("code" to it["code"], "name" to it["name"]).localized(language)) }
    }

/** The profile questions for a member type, each with the answers of its catalog list. */
private fun profileProperties(conf: JsonObject, memberType: String, language: String): JsonElement {
    val catalog = conf.getAsJsonObject("profileCatalog")
    return JsonArray().apply {
        conf.getAsJsonArray("profileProperties").map { it.asJsonObject }
            .filter { p -> p.getAsJsonArray("memberTypes").any { it.asString == memberType } }
            .forEach { p ->
                add(p.deepCopy().apply {
                    remove("memberTypes"); remove("catalog")
                    add("responses", p["catalog"]?.asString?.let { catalog[it] } ?: JsonArray())
                }.localized(language))
            }
    }
}

/**
 * The groups of a B2B member type of the app (travel_arranger, travel_agent, travel_arranger_meeting_and_events...):
 * the bookers', the planners' or both; none for a customer.
 */
private fun groups(type: String) = listOfNotNull("BOOKERS".takeIf { "arranger" in type || "agent" in type }, "PLANNERS".takeIf { "meeting" in type })
