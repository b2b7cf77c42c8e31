/*
 * Decrypted email token fields: four required strings, plus nullable bookingId and marketing
 * consent.
 */
package com.fenleren.hotels.data.response

data class DecryptEmailTokenResponse(
    val firstName: String,
    val lastName: String,
    val email: String,
    val rewardsNumber: String,
    val bookingId: String?,
    val marketingEmailsConsent: Boolean?
)
