/*
 * Retries HTTP calls that fail with an invalid-token 403 by getting a new token and sending the
 * request once more. intercept buffers the failed response, then proceedWithNewToken takes a mutex
 * and asks retrieveNewToken for a token. That token is either one already stored by another
 * refresh or one from a fresh login with the stored credentials. A successful login is saved to
 * the preferences repository, while a failed one launches a logout in the supplied scope. The
 * shared isAuthenticating flag makes requests that arrive during a login give up instead of
 * starting another.
 */
package com.fenleren.hotels.data.api.interceptor

import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myaccount.interactor.GetLogoutInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.funktionale.either.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RefreshTokenInterceptor(
    private val preferencesRepository: UserPreferencesRepository,
    private val coroutineScope: CoroutineScope
) : Interceptor, KoinComponent {

    private val logoutInteractor: GetLogoutInteractor by inject()
    private val authRepository: AuthRepository by inject()

    internal var isAuthenticating = false
    private val refreshMutex = Mutex()

    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response

        synchronized(chain) {
            val request = chain.request()
            response = chain.proceed(request)

            if (isInvalidTokenResponse(response)) {
                val failed = response
                // The body is peeked into a standalone copy before the original is closed, so the
                // returned response stays readable even after the connection is released.
                response = failed.newBuilder().body(failed.peekBody(Long.MAX_VALUE)).build()
                failed.close()
                // When no token is obtained, a buffered copy of the original 403 response is returned.
                proceedWithNewToken(chain, request)?.let {
                    response = it
                }
            }
        }

        return response
    }

    /**
     * runBlocking suspends the OkHttp worker thread until the refresh finishes. The mutex lets
     * only one refresh run at a time, so later waiters find the new token already stored.
     */
    private fun proceedWithNewToken(chain: Interceptor.Chain, mainRequest: Request): Response? = runBlocking {
        refreshMutex.withLock {
            retrieveNewToken(mainRequest)?.let { newToken ->
                val updatedRequest = mainRequest.withToken(newToken)
                return@withLock chain.proceed(updatedRequest)
            }

            return@withLock null
        }
    }

    private suspend fun retrieveNewToken(request: Request): String? {
        // A request sent without an Authorization header cannot have been rejected for its token,
        // so no refresh is tried.
        val previousTokenKey = request.header(AUTHORIZATION_HEADER) ?: return null

        return preferencesRepository
            .getUserPreferences()
            .getOrNull()?.let { preferences ->

                when {
                    isAuthenticating -> return null
                    // A stored token that differs from the rejected one means another refresh
                    // already replaced it, so that token is reused without logging in again.
                    preferences.token != previousTokenKey -> return preferences.token

                    else -> return getTokenByRetryingLogin(preferences)
                }
            }
            .let {
                return null
            }
    }

    private suspend fun getTokenByRetryingLogin(preferences: UserPreferences): String? {
        isAuthenticating = true

        val user = preferences.user
        val password = preferences.password
        val trustedDeviceId = preferences.trustedDeviceId

        var result = authRepository.authentication(
            user = user,
            password = password,
            trustedDeviceId = trustedDeviceId,
            isRefreshing = true
        )

        // A cancelled multi-factor prompt skips the retries, since repeating the login would
        // presumably just prompt again.
        if (result.component1()?.problem != InternalProblem.MFA_CANCELED) {
            // With a limit of 3, tries runs 0, 1 and 2 while failures continue, giving at most
            // four authentication calls in total.
            var tries = 0u

            // Retry the login a limited number of times while it keeps failing
            while (result.isLeft() && tries < AKAMAI_LIMIT.toUInt()) {
                result = authRepository.authentication(
                    user = user,
                    password = password,
                    trustedDeviceId = trustedDeviceId,
                    isRefreshing = true
                )

                tries++
            }
        }

        val saved: Either<DomainException, String> = when (result) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> {
                val token = result.r
                // Only user, password and token are passed back, so whatever the repository keeps
                // for other preference fields is decided there.
                preferencesRepository.saveUserPreferences(
                    user = preferences.user,
                    password = preferences.password,
                    token = token
                )

                isAuthenticating = false
                Either.Right(token)
            }
        }

        return when (saved) {
            is Either.Left -> {
                // On failure isAuthenticating is cleared only after both logout calls finish in
                // the background, so refreshes stay blocked until then.
                coroutineScope.launch {
                    logoutInteractor.invoke(Unit)
                    logoutInteractor.logout(preferences.token)
                    isAuthenticating = false
                }

                Either.Left<DomainException, String>(saved.l)
            }
            is Either.Right -> Either.Right<DomainException, String>(saved.r)
        }.getOrNull()
    }


    private fun Request.withToken(newToken: String): Request {
        return this.newBuilder()
            .header(AUTHORIZATION_HEADER, newToken)
            .build()
    }

    /**
     * Login and logout paths are excluded so that their own 403s never trigger a login retry.
     */
    private fun isInvalidTokenResponse(response: Response) = response.code == 403 &&
            response.hasInvalidTokenProblem() &&
            !response.isLogin() &&
            !response.isLogout()

    private fun Response.isLogin() = this.request.url.encodedPath.contains("loyalty-api/authentication")
    private fun Response.isLogout() = this.request.url.encodedPath.contains("loyalty-api/logout")
    private fun Response.hasInvalidTokenProblem() = hasProblem(ApiProblem.LOYALTY_INVALID_TOKEN) || hasProblem(ApiProblem.INVALID_TOKEN)
    /**
     * Matches by substring on a peeked copy, leaving the original body unread for the caller.
     */
    private fun Response.hasProblem(problem: ApiProblem) = peekBody(Long.MAX_VALUE).string().contains(problem.problem)

    companion object {
        private const val AKAMAI_LIMIT = 3
        private const val AUTHORIZATION_HEADER = "Authorization"
    }
}
