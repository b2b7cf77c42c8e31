/*
 * Holds login credentials; when omitted, rememberMe defaults to false and trustedDeviceId to null.
 */
package com.fenleren.hotels.data.api.loyalty.request

data class RewardLoginRequest(
    val user: String,
    val password: String,
    val rememberMe: Boolean = false,
    val trustedDeviceId: String? = null
)
