/*
 * Request body for resending an MFA code, carrying only the user identifier.
 */
package com.fenleren.hotels.mfa.data

data class ResendCodeMFARequest(
    val user: String,
)
