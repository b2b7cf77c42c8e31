/*
 * Declares storage of login credentials, the token and MFA data, mixing Either-returning calls
 * with plain ones, plus a StateFlow of nullable UserPreferences that observers can collect.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.mfa.domain.MFAAuthentication
import kotlinx.coroutines.flow.StateFlow
import org.funktionale.either.Either

interface UserPreferencesRepository {

    fun getUserPreferences(): Either<DomainException, UserPreferences>
    /**
     * Unlike getUserPreferences, this returns a nullable String directly rather than an Either.
     */
    fun getTrustedDeviceId(): String?
    fun saveUserPreferences(user: String, password: String, token: String): Either<DomainException, Unit>
    fun removeTrustedDeviceId()
    fun saveMFAPreferences(token: String, trustedDeviceId: String?): Either<DomainException, Unit>
    suspend fun getMFAAuthentication(): MFAAuthentication
    fun removeUserPreferences(): Either<DomainException, Unit>
    fun sendMFAAuthentication(cancelMFA: Boolean)

    fun getUserPreferencesFlow(): StateFlow<UserPreferences?>
}

/**
 * Like the other preference extensions, this getter has no backing field and calls
 * getUserPreferences on each access.
 */
val UserPreferencesRepository.userPreferences: Either<DomainException, UserPreferences>
    get() = getUserPreferences()
