/*
 * Bundles a rewards number, a numeric verify code and an optional trusted-device flag for login.
 */
package com.fenleren.hotels.mfa.domain

data class MFALogin(
        val rewardsNumber: String,
        val verifyCode: Int,
        val trustedDevice: Boolean?
)
