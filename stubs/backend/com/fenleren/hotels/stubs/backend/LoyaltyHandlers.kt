// Stand-in for the hotel back end's sign-in service, which can't be had here: a plain stand-in that
// accepts a data-set member's e-mail (or rewards number) and password and hands out a token, and
// refuses anything else; a member whose data says "mfa" first gets a code to confirm (SignInHandlers).
package com.fenleren.hotels.stubs.backend

import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Tokens handed out by the sign-in, and the member each one belongs to. */
internal val sessions = ConcurrentHashMap<String, JsonObject>()

internal fun Router.loyalty(data: DataSet) {
    post("/loyalty-api/authentication") { call ->
        val user = call.body["user"]?.asString.orEmpty()
        val member = data.members.firstOrNull {
            (it["email"].asString.equals(user, ignoreCase = true) || it["rewardsNumber"].asString == user) &&
                it["password"]?.asString == call.body["password"]?.asString
        } ?: throw ApiError(401, "problem:loyalty-invalid-credentials", "Unknown e-mail or wrong password")
        val rewardsNumber = member["rewardsNumber"].asString
        // A member with MFA on (the data's "mfa", as update-profile last saved it) gets a code instead of a token,
        // unless the device is one they trusted: a sign-in with no device id is one from an unknown device.
        if (member["mfa"]?.asBoolean == true && call.body["trustedDeviceId"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty() !in trustedDevices[rewardsNumber].orEmpty()) {
            issueMfaCode(rewardsNumber)
            return@post json(obj("mfaRequired" to true, "phone" to telephone(member), "rewardsNumber" to rewardsNumber))
        }
        val token = "Bearer " + UUID.randomUUID()
        sessions[token] = member
        json(obj("mfaRequired" to false, "rewardsNumber" to rewardsNumber)).setHeader("Authorization", token)
    }
}

