package com.fenleren.hotels.mfa.data

import com.fenleren.hotels.mfa.domain.TrustedDevice

data class ValidateLoginMFAResponse(
    val trustedDeviceId: String?,
) {
    /**
     * Returns null when trustedDeviceId is absent, rather than an empty TrustedDevice.
     */
    fun toDomain() = trustedDeviceId?.let { TrustedDevice(it) }
}
