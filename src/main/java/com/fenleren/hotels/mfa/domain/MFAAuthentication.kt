/*
 * Carries whether multi-factor authentication was canceled, along with a token string.
 */
package com.fenleren.hotels.mfa.domain

data class MFAAuthentication(
        val mfaCanceled: Boolean,
        val token: String
)
