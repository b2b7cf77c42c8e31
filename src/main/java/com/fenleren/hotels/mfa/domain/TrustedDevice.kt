/*
 * Wraps a single trusted-device identifier string.
 */
package com.fenleren.hotels.mfa.domain

data class TrustedDevice(
        val trustedDeviceId: String
)
