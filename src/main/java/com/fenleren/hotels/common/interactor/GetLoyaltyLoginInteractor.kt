/*
 * Signs a user in and loads their loyalty profile in one suspending call. It authenticates with
 * the stored trusted device id. It then records the login for push tags and analytics, persists
 * the credentials and token, and fetches the customer with that token. An authentication failure
 * returns early before any side effect. A later customer lookup failure is returned as Left after
 * those side effects have already happened.
 */
package com.fenleren.hotels.common.interactor

import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.funktionale.either.Either

class GetLoyaltyLoginInteractor(
    private val authRepository: AuthRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val tagsRepository: PushTagsRepository,
    private val analyticsManager: AnalyticsManager
) :
    Interactor<GetLoyaltyLoginInteractor.Request, GetLoyaltyLoginInteractor.Response> {
    override suspend operator fun invoke(request: Request)
            : Either<DomainException, Response> {
        val deviceId = userPreferencesRepository.getTrustedDeviceId()
        val authentication =
            authRepository.authentication(
                request.user,
                request.password,
                deviceId,
                false
            )
        // Unwraps the token and returns the authentication error unchanged as Left, so nothing
        // below runs without a token.
        val token = when (authentication) {
            is Either.Left -> return Either.left(authentication.l)
            is Either.Right -> authentication.r
        }
        with(tagsRepository) {
            userLoggedIn()
        }
        analyticsManager.trackLogin()
        userPreferencesRepository.saveUserPreferences(
            request.user,
            request.password,
            token
        )
        val userPreferences = UserPreferences(request.user, request.password, token)

        // On success the rewards number becomes the push named user before the response pairs the
        // saved preferences with the customer.
        return loyaltyCustomerRepository.me(userPreferences.token).fold(
            { Either.left(it) },
            {
                tagsRepository.setNamedUser(it.rewardsNumber)
                Either.right(Response(userPreferences, it))
            })
    }

    data class Response(
        val userPreferences: UserPreferences,
        val customer: LoyaltyCustomer
    )

    data class Request(val user: String, val password: String)
}
