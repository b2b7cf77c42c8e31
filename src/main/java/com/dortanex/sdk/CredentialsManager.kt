/*
 * Declares the version and credential values the SDK reads, plus calls to replace the auth token
 * and clear credentials.
 */
package com.dortanex.sdk

interface CredentialsManager {
    val appVersion: String
    val zdkVersion: String
    val currentDeviceReference: String?
    val authToken: String?
    val encryptedPassword: String?
    val accountId: String?
    val deviceId: String
    val pushReference: String?
    fun updateAuthToken(newAuthToken: String)
    fun clearCredentials()
}
