/*
 * Response holding a key and an expiration date string, converted into the domain OTPGenerated.
 */
package com.fenleren.hotels.data.api.email.response

import com.fenleren.hotels.common.parseIsoZoneDateTime
import com.fenleren.hotels.realnameauthetification.domain.OTPGenerated

data class IdentityOTPGenerateEmailResponse(
    val expirationDate: String,
    val key: String
) {
    /**
     * Keeps key unchanged and turns expirationDate into endDate through parseIsoZoneDateTime.
     */
    fun toDomain(): OTPGenerated {
        return OTPGenerated(
            key = key,
            endDate = expirationDate.parseIsoZoneDateTime()
        )
    }
}
