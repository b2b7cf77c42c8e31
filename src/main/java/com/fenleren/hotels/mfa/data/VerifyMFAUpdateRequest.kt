/*
 * Inner update payload; email may be null, while rewardsNumber and verifyCode are required.
 */
package com.fenleren.hotels.mfa.data

data class VerifyMFAUpdateRequest(
    val rewardsNumber : String,
    val verifyCode: Int,
    val email: String?,
)
