/*
 * Request body pairing a key string with an OTP string.
 */
package com.fenleren.hotels.data.api.email.request

data class IdentityOTPVerifyEmailRequest(
    val key: String,
    val otp: String
)
