/*
 * Success value of MFARepository.login, holding a token and an optional trusted-device id.
 */
package com.fenleren.hotels.mfa.domain

data class ValidateLoginMFA(
        val token: String,
        val trustedDeviceId: String?
)
