/*
 * Stores the user's name, password, token and trusted device id through a preferences helper. Most
 * writes run inside runCatching, so a thrown error comes back as an UNKNOWN_ERROR
 * InternalException on the left of an Either. Each save builds a whole UserPreferences record from
 * the stored one, so fields the caller does not pass are kept. MFA results go through an
 * unbuffered channel, so getMFAAuthentication must already be waiting before sendMFAAuthentication
 * is called.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.mfa.domain.MFAAuthentication
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import org.funktionale.either.Either

class UserPreferencesRepositoryImpl(
    private val preferencesHelper: PreferencesHelper,
) : UserPreferencesRepository {

    override fun saveUserPreferences(
        user: String,
        password: String,
        token: String,
    ): Either<DomainException, Unit> {
        return runCatching {
            // The stored trusted device id is read first so that saving credentials does not clear
            // it; it is null when nothing is stored yet.
            val trustedDeviceId = getUserPreferences().getOrNull()?.trustedDeviceId
            preferencesHelper.saveUserPreferences(UserPreferences(user, password, token, trustedDeviceId))
        }.fold(
            onSuccess = { Either.right(Unit) },
            onFailure = {
                Either.left(
                    InternalException(
                        problem = InternalProblem.UNKNOWN_ERROR,
                        cause = it,
                    )
                )
            }
        )
    }

    override fun getUserPreferences(): Either<InternalException, UserPreferences> {
        // When the helper returns null, nothing is stored, and the result is
        // USER_PREFERENCES_NOT_FOUND rather than a thrown exception.
        return preferencesHelper.getUserPreferences()?.let {
            Either.Right(it)
        } ?: Either.Left(InternalException(problem = InternalProblem.USER_PREFERENCES_NOT_FOUND))
    }

    override fun removeUserPreferences(): Either<DomainException, Unit> {
        return runCatching {
            preferencesHelper.removeUserPreferences()
        }.fold(
            onSuccess = { Either.right(Unit) },
            onFailure = {
                Either.left(
                    InternalException(
                        problem = InternalProblem.UNKNOWN_ERROR,
                        cause = it
                    )
                )
            }
        )
    }

    override fun getUserPreferencesFlow(): StateFlow<UserPreferences?> {
        return preferencesHelper.getUserPreferencesFlow()
    }

    //MFA -------------------------------------------------------------------------------------
    override fun saveMFAPreferences(token: String, trustedDeviceId: String?): Either<DomainException, Unit> {
        return runCatching {
            // When nothing is stored, user and password are saved as empty strings, so MFA data
            // can be saved before any credentials.
            val userPreferences = getUserPreferences().getOrNull()
            preferencesHelper.saveUserPreferences(
                UserPreferences(
                    user = userPreferences?.user.orEmpty(),
                    password = userPreferences?.password.orEmpty(),
                    token = token,
                    trustedDeviceId = trustedDeviceId
                )
            )
        }.fold(
            onSuccess = { Either.right(Unit) },
            onFailure = {
                Either.left(
                    InternalException(
                        problem = InternalProblem.UNKNOWN_ERROR,
                        cause = it,
                    )
                )
            }
        )
    }

    /**
     * This is a rendezvous channel with no buffer. trySend delivers a value only while a caller is
     * suspended in receive.
     */
    private val channelToken = Channel<MFAAuthentication>()

    override fun sendMFAAuthentication(cancelMFA: Boolean) {
        channelToken.trySend(
            MFAAuthentication(
                mfaCanceled = cancelMFA,
                token = getUserPreferences().getOrNull()?.token.orEmpty(),
            )
        )
    }

    override suspend fun getMFAAuthentication(): MFAAuthentication {
        return channelToken.receive()
    }

    override fun getTrustedDeviceId(): String? =
        getUserPreferences().getOrNull()?.trustedDeviceId

    override fun removeTrustedDeviceId() {
        // The stored record is rewritten with trustedDeviceId set to null and the other fields
        // kept, or left empty. No runCatching wraps this call, so helper exceptions reach the
        // caller.
        val userPreferences = getUserPreferences().getOrNull()
        preferencesHelper.saveUserPreferences(
            UserPreferences(
                user = userPreferences?.user.orEmpty(),
                password = userPreferences?.password.orEmpty(),
                token = userPreferences?.token.orEmpty(),
                trustedDeviceId = null
            )
        )
    }
}
