/*
 * Carries a rewards number, a numeric verify code and an optional email, which defaults to null.
 */
package com.fenleren.hotels.mfa.domain

data class MFAUpdate(
    val rewardsNumber: String,
    val verifyCode: Int,
    val email: String? = null,
)
