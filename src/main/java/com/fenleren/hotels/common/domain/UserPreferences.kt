/*
 * Holds login credentials, a token and an optional trusted device id.
 */
package com.fenleren.hotels.common.domain

data class UserPreferences(
    val user: String,
    val password: String,
    val token: String,
    val trustedDeviceId: String? = null
)
