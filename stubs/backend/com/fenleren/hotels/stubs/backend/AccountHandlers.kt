// Stand-in for the hotel back end's member-account endpoints (loyalty-api profile, preferences,
// statements, vouchers, points transfer, airlines), which can't be had here: each member's state is
// kept in memory, started from members.json and account.json (or the member's own "profile" in
// members.json, or else account.json's "newProfile"), so an update changes what the next read returns.
// Calls carry the token the sign-in route handed out.
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import okhttp3.mockwebserver.MockResponse

/** The consent fields the app reads; a field the data set leaves out starts declined. */
private val CONSENTS = listOf(
    "privacyPolicy", "marketingEmailsConsent", "marketingEmailsConsentPPH", "marketingEmailsConsentEHL", "pushNotificationConsent",
    "smsConsent", "weChatConsent", "directMailConsent", "consentEmailOCI", "consentEmailUpsell", "consentOCIWhatsapp",
)

internal fun Router.account(data: DataSet) {
    val accounts = data["account"].getAsJsonObject("accounts")

    /** The signed-in member, from the token of the Authorization header. */
    fun Call.member(): JsonObject = header("Authorization")?.let { sessions[it] }
        ?: throw ApiError(401, "problem:loyalty-unauthorized", "Not signed in")

    fun JsonObject.account(): JsonObject = accounts.getAsJsonObject(this["rewardsNumber"].asString)
        ?: obj("profile" to (this["profile"]?.deepCopy() ?: newProfile(this, data["account"].getAsJsonObject("newProfile")))).also { accounts.add(this["rewardsNumber"].asString, it) }

    fun JsonObject.transactions(): JsonArray = account().getAsJsonArray("transactions")
        ?: JsonArray().also { account().add("transactions", it) }

    get("/loyalty-api/me/profile") { json(obj("customerProfile" to profile(it.member(), it.member().account()))) }
    fun JsonObject.profile(): JsonObject = account().getAsJsonObject("profile") ?: JsonObject().also { account().add("profile", it) }
    fun JsonObject.applyUpdate(update: JsonObject) = update.entrySet().forEach { (key, value) ->
        when (key) {
            "firstName", "lastName", "email", "title" -> add(key, value)
            "language" -> add("languageCode", value)
            "multifactor" -> { add("mfa", value); profile().add(key, value) }
            "newPassword", "password" -> if (value.isJsonPrimitive) add("password", value)
            else -> profile().add(key, value)
        }
    }
    // A new phone number of a member with MFA (or one turning MFA on) waits for the code sent to it.
    route("PUT", "/loyalty-api/update-profile") { call ->
        val member = call.member()
        val update = call.body.getAsJsonObject("customerProfile") ?: call.body
        // A new password is set only with the current one.
        if (update["newPassword"]?.isJsonPrimitive == true && update["oldPassword"]?.takeIf { it.isJsonPrimitive }?.asString != member["password"].asString)
            throw ApiError(400, "problem:incorrect-password", "The current password is wrong")
        val phone = update["telephone"]?.takeIf { it.isJsonObject }
        if (phone != null && (update["multifactor"]?.asBoolean ?: member.profile()["multifactor"]?.asBoolean) == true && phone.asJsonObject["number"] != member.profile().getAsJsonObject("telephone")?.get("number")) {
            pendingUpdates[member["rewardsNumber"].asString] = update
            issueMfaCode(member["rewardsNumber"].asString)
            return@route json(obj("mfaRequired" to true))
        }
        member.applyUpdate(update)
        noContent()
    }
    post("/loyalty-api/mfa/validate/update") { call ->
        val member = call.member()
        val request = call.body.getAsJsonObject("verifyMfaUpdate") ?: JsonObject()
        val rewardsNumber = member["rewardsNumber"].asString
        if (request["rewardsNumber"]?.asString != rewardsNumber) throw ApiError(403, "problem:loyalty-forbidden", "Not your account")
        val code = mfaCodes[rewardsNumber]
        if (code == null || code.toInt() != request["verifyCode"]?.asInt) throw ApiError(400, "problem:invalid-otp-code", "Wrong or expired code")
        mfaCodes.remove(rewardsNumber)
        pendingUpdates.remove(rewardsNumber)?.let { member.applyUpdate(it) }
        noContent()
    }
    route("PUT", "/loyalty-api/mfa/trusted-devices") { call -> trustedDevices.remove(call.member()["rewardsNumber"].asString); noContent() }
    route("PUT", "/loyalty-api/update-email") { call ->
        val member = call.member()
        val email = call.body["email"]?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        if ('@' !in email) throw ApiError(400, "problem:incorrect-email", "No e-mail")
        if (data.members.any { it !== member && it["email"].asString.equals(email, ignoreCase = true) })
            throw ApiError(409, "problem:loyalty-member-exists", "A member with e-mail $email already exists")
        member.addProperty("email", email)
        member.profile().addProperty("marketingEmailsConsent", call.body["marketingEmailConsent"]?.asBoolean == true)
        noContent()
    }
    post("/loyalty-api/logout") { call ->
        call.member()
        sessions.remove(call.header("Authorization"))
        noContent()
    }
    get("/loyalty-api/me/preferences") { json(preferences(it.member().account())) }
    route("PUT", "/loyalty-api/update-preferences") { call ->
        val stored = call.member().account().getAsJsonObject("preferences")
            ?: JsonObject().also { call.member().account().add("preferences", it) }
        // A consent left out of the request (null) keeps its stored status.
        CONSENTS.forEach { key ->
            call.body[key]?.takeIf { it.isJsonPrimitive }?.let { stored.addProperty(key, if (it.asBoolean) "ACCEPTED" else "DECLINED") }
        }
        noContent()
    }
    get("/loyalty-api/me/v2/transactions") { call -> json(statements(call.member().transactions(), call)) }
    get("/loyalty-api/me/vouchers") { call ->
        val code = call.query("promoCode").orEmpty()
        val vouchers = call.member().getAsJsonArray("vouchers")?.map { it.asJsonObject }.orEmpty()
            .filter { code.isEmpty() || it["code"].asString.equals(code, ignoreCase = true) }
            .map { voucher(it, call.member(), call.language) }
        json(obj("vouchers" to vouchers))
    }
    get("/loyalty-api/admin/airlines") { call ->
        call.member()
        json(obj("airlines" to data["account"]["airlines"]))
    }
    post("/loyalty-api/transfer/points") { call -> transfer(data, call.member(), call.body.getAsJsonObject("pointTransfer") ?: JsonObject()) { transactions() } }
    get("/loyalty-api/me/summary") { call ->
        json(obj("customerAccount" to summary(call.member(), call.member().account(), data["home"].getAsJsonArray("tierRequirements"))))
    }

    // The account and rewards content modules, kept in account.json's "content" in every language.
    val cms = data["account"].getAsJsonObject("content")
    fun module(key: String, call: Call): JsonElement = cms[key]?.localized(call.language)
        ?: throw ApiError(404, "problem:not-found", "No $key content")
    /** The entry of a per-tier module for the tier in the path, compared ignoring case. */
    fun tierModule(key: String, call: Call): JsonElement = module(key, call).asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["tier"].asString.equals(call.path("tier"), ignoreCase = true) }
        ?: throw ApiError(404, "problem:not-found", "No $key content for ${call.path("tier")}")
    fun tiers(call: Call) = module("tierBenefits", call).asJsonArray.map { it.asJsonObject }

    get("/content-api/subscription/newsletter") { json(obj("subscriptionNewsLetter" to module("newsletterSubscription", it))) }
    get("/content-api/rewards/invite-member") { json(module("inviteMember", it)) }
    get("/content-api/rewards/redeem/options") { json(module("redeemOptions", it)) }
    get("/content-api/rewards/premium-line") { json(module("prioritySupport", it)) }
    // The wallet card: a pass file made from the member's details the app sends.
    post("/content-api/rewards-passbook") { call ->
        val pass = listOf("tier", "rewardsNumber", "points", "firstName", "lastName").joinToString("\n") { "$it=${call.body[it]?.asString.orEmpty()}" }
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/vnd.apple.pkpass")
            .setHeader("Content-Disposition", "attachment; filename=\"rewards-${call.body["rewardsNumber"]?.asString}.pkpass\"").setBody(pass)
    }
    get("/content-api/rewards/my-statements") { json(module("statementsHeader", it)) }
    get("/content-api/rewards/banner-rewards") { json(obj("bannerRewards" to module("bannerRewards", it))) }
    get("/content-api/exclusive-line-by-type") { json(obj("exclusiveLine" to module("exclusiveLines", it))) }
    get("/content-api/account/tutorial") { json(obj("steps" to module("tutorial", it))) }
    get("/content-api/rewards/redeem/transfer-points") { json(obj("transferPoints" to module("transferPoints", it))) }
    get("/content-api/rewards/faq") { json(obj("faq" to module("faq", it))) }
    get("/content-api/rewards/join-module") { json(obj("joinModule" to module("joinModule", it))) }
    get("/content-api/rewards/general-benefits") { json(module("generalBenefits", it)) }
    get("/content-api/rewards/carrousel") { json(module("carousel", it)) }
    get("/content-api/rewards/benefits/day-one") { json(obj("dayOneBenefits" to module("dayOneBenefits", it))) }
    get("/content-api/rewards/summary/{tier}") { json(tierModule("rewardsSummary", it).asJsonObject.without("tier")) }
    get("/content-api/rewards/member-services/{tier}") { json(tierModule("memberServices", it).asJsonObject.without("tier")) }
    get("/content-api/rewards/tier/benefits") { call ->
        json(obj("tierBenefits" to tiers(call).map { t ->
            obj("tier" to t["tier"], "type" to t["type"], "benefitList" to t.getAsJsonArray("benefits").map { it.asJsonObject["title"] })
        }))
    }
    // Every benefit of each tier, or only the featured ones.
    fun tierBenefits(call: Call, featuredOnly: Boolean) = json(obj("tiers" to tiers(call).map { t ->
        val benefits = t.getAsJsonArray("benefits").map { it.asJsonObject }
        obj(
            "tier" to t["tier"], "type" to t["type"], "benefits" to benefits.filter { !featuredOnly || it["featured"]?.asBoolean == true },
            "totals" to obj("featured" to benefits.count { it["featured"]?.asBoolean == true }, "total" to benefits.size),
        )
    }))
    get("/content-api/rewards/tier/benefits/extended") { tierBenefits(it, featuredOnly = false) }
    get("/content-api/rewards/tier/benefits/featured") { tierBenefits(it, featuredOnly = true) }
    // The cards of the profile questions the signed-in member has left unanswered; every card without a token.
    get("/content-api/account/profile-completion") { call ->
        val profile = call.header("Authorization")?.let { sessions[it] }?.account()?.getAsJsonObject("profile")
        val completion = module("profileCompletion", call).asJsonObject
        val open = completion.getAsJsonArray("notificationCards").map { it.asJsonObject }
            .filter { card -> profile == null || profile[card["id"].asString].let { it == null || it.isJsonNull } }
        json(obj("title" to completion["title"], "notificationCards" to open))
    }
}

/** Profile updates of MFA members waiting for their code, by rewards number. */
private val pendingUpdates = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()

private fun JsonObject.without(key: String): JsonObject = deepCopy().also { it.remove(key) }

/**
 * The member's rewards summary: points and tier of the member, this year's stays and nights counted
 * from the stay transactions, and what the next tier of home.json's requirements still needs (needToUp) and what
 * keeping the member's own tier does (needToPermanence; the top tier has only that).
 */
private fun summary(member: JsonObject, account: JsonObject, requirements: JsonArray): JsonObject {
    val year = LocalDate.now().year
    val stays = account.getAsJsonArray("transactions")?.map { it.asJsonObject }.orEmpty()
        .filter { it["type"].asString == "EARN" && it["dateFrom"]?.isJsonNull == false && LocalDate.parse(it["dateFrom"].asString).year == year }
    val nights = stays.sumOf { java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(it["dateFrom"].asString), LocalDate.parse(it["dateTo"].asString)).toInt() }
    val tiers = requirements.map { it.asJsonObject }
    val current = tiers.indexOfFirst { it["code"].asString.equals(member["tier"].asString, ignoreCase = true) }
    val next = tiers.getOrNull(current + 1)
    fun progress(spent: Int, key: String) = tiers.getOrNull(current)?.let { tier ->
        val needed = next?.get(key)?.asInt
        obj("spent" to spent, "needToUp" to needed?.let { (it - spent).coerceAtLeast(0) }, "needToPermanence" to (tier[key].asInt - spent).coerceAtLeast(0),
            "closeToUp" to (needed != null && needed - spent in 1..2))
    }
    val profile = account.getAsJsonObject("profile") ?: JsonObject()
    return obj(
        "firstName" to member["firstName"], "lastName" to member["lastName"], "programType" to (profile["programType"] ?: "B2C"),
        "points" to member["points"], "nights" to nights, "stays" to stays.size, "rewardsNumber" to member["rewardsNumber"],
        "tier" to tiers.getOrNull(current)?.get("code"), "tierStartDate" to member["enrollmentDate"],
        "tierExpirationDate" to LocalDate.of(year + 1, 12, 31).toString(), "frequentGuestNumber" to null, "frequentFlyerCode" to null,
        "memberType" to (profile["programType"]?.asString ?: "B2C"), "rollOverTier" to null, "tierNearExpiry" to false,
        "nextTier" to next?.let { obj("tier" to it["code"], "nights" to it["minNights"], "stays" to it["minStays"]) },
        "tierInfo" to obj(
            "nextTier" to next?.get("code"),
            "nights" to progress(nights, "minNights"),
            "stays" to progress(stays.size, "minStays"),
        ),
        "pointExpiration" to null,
        "profileCompletionQuestions" to PROFILE_QUESTIONS.filter { profile[it] == null || profile[it].isJsonNull },
    )
}

/** The profile fields the profile-completion questions ask for, as the back end names them. */
private val PROFILE_QUESTIONS = listOf("birthDate", "placeOfBirth", "children", "customerAddress")

private fun noContent(): MockResponse = MockResponse().setResponseCode(204)

/** The member's profile: the names, e-mail, tier and number of the member, the rest as kept in account.json. */
private fun profile(member: JsonObject, account: JsonObject): JsonObject {
    val profile = JsonObject()
    account.getAsJsonObject("profile")?.entrySet()?.forEach { (k, v) -> profile.add(k, v) }
    listOf("title", "firstName", "lastName", "email", "rewardsNumber", "phone").forEach { profile.add(it, member[it]) }
    profile.addProperty("language", member["languageCode"]?.asString)
    profile.addProperty("tier", member["tier"].asString)
    return profile
}

/** The profile of a member that account.json doesn't hold: a new one (account.json's "newProfile") with the member's address, phone and MFA. */
private fun newProfile(member: JsonObject, template: JsonObject): JsonObject = template.deepCopy().apply {
    add("customerAddress", member["customerAddress"]); add("telephone", telephone(member)); add("multifactor", member["mfa"])
    member["programType"]?.let { add("programType", it) }
}

private fun preferences(account: JsonObject): JsonObject {
    val stored = account.getAsJsonObject("preferences") ?: JsonObject()
    return JsonObject().apply {
        CONSENTS.forEach { key -> add(key, obj("status" to (stored[key]?.asString ?: "DECLINED"))) }
    }
}

/**
 * Transactions of the type and category asked for (an absent one matches all) posted in the date
 * range, newest first; offset is the 1-based position of the first one returned, limit the page size.
 */
private fun statements(all: JsonArray, call: Call): JsonObject {
    val from = call.query("dateFrom")?.takeIf { it.isNotBlank() }?.let(LocalDate::parse)
    val to = call.query("dateTo")?.takeIf { it.isNotBlank() }?.let(LocalDate::parse)
    val matching = all.map { it.asJsonObject }.filter { t ->
        val posted = LocalDate.parse(t["postedDate"].asString)
        (call.query("type").isNullOrBlank() || t["type"].asString == call.query("type")) &&
            (call.query("filter").isNullOrBlank() || t["category"].asString == call.query("filter")) &&
            (from == null || !posted.isBefore(from)) && (to == null || !posted.isAfter(to))
    }.sortedByDescending { it["postedDate"].asString }
    val limit = call.query("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: matching.size.coerceAtLeast(1)
    val start = ((call.query("offset")?.toIntOrNull() ?: 1) - 1).coerceIn(0, matching.size)
    return obj(
        "transactions" to matching.drop(start).take(limit),
        "total" to matching.size,
        "totalPages" to (matching.size + limit - 1) / limit,
    )
}

/** A member's voucher as the app reads it; one past its expiry date is expired. */
private fun voucher(v: JsonObject, member: JsonObject, language: String): JsonObject {
    val expiry = v["expiryDate"].asString
    val text = v["description"].localized(language).asString
    return obj(
        "code" to v["code"], "name" to text, "description" to text,
        "bookingStartDate" to member["enrollmentDate"], "bookingEndDate" to expiry,
        "stayPeriodStartDate" to member["enrollmentDate"], "stayPeriodEndDate" to expiry,
        "applicableOnline" to true, "redeemedDate" to null,
        "status" to if (LocalDate.parse(expiry).isBefore(LocalDate.now())) "EXPIRED" else "AVAILABLE",
        "termsAndConditions" to null, "promotionId" to null,
    )
}

/**
 * Moves points from the signed-in member to the member with that number and e-mail; more points
 * than the balance, none, or an unknown receiver is refused.
 */
private fun transfer(data: DataSet, from: JsonObject, request: JsonObject, transactions: JsonObject.() -> JsonArray): MockResponse {
    val points = request["points"]?.asInt ?: 0
    val to = data.members.firstOrNull {
        it["rewardsNumber"].asString == request["loyaltyNumberTo"]?.asString &&
            it["email"].asString.equals(request["emailTo"]?.asString, ignoreCase = true)
    } ?: throw ApiError(400, "problem:loyalty-number-to-not-exist", "No member with that number and e-mail")
    if (request["loyaltyNumberFrom"]?.asString != from["rewardsNumber"].asString) throw ApiError(403, "problem:loyalty-forbidden", "Not your account")
    if (to === from) throw ApiError(400, "problem:loyalty-member-cannot-transfer-points-to-their-own-account", "Points can't go to the same member")
    if (points <= 0) throw ApiError(400, "problem:loyalty-invalid-points", "No points to transfer")
    if (points > from["points"].asInt) throw ApiError(400, "problem:loyalty-insufficient-points-balance", "Only ${from["points"].asInt} points available")
    from.addProperty("points", from["points"].asInt - points)
    to.addProperty("points", to["points"].asInt + points)
    val today = LocalDate.now().toString()
    fun entry(type: String, total: Int, name: String) = obj(
        "type" to type, "category" to "TRANSFER", "totalPoints" to total, "postedDate" to today, "title" to "Points transfer",
        "hotelName" to null, "dateFrom" to null, "dateTo" to null, "description" to name, "activities" to emptyList<JsonElement>(),
    )
    from.transactions().add(entry("REDEEM", points, "${to["firstName"].asString} ${to["lastName"].asString}"))
    to.transactions().add(entry("EARN", points, "${from["firstName"].asString} ${from["lastName"].asString}"))
    return noContent()
}
