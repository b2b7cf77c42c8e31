/*
 * Implements AuthRepository by forwarding sign-in, enrollment, activation, password reset, logout,
 * newsletter and token-decryption calls to the content, email and loyalty APIs. Each method
 * returns an Either whose Left carries the API's DomainException unchanged. Right values are
 * either passed through or mapped to a domain value. Several loyalty calls first fetch sensor data
 * and send it with the request. Successful enrollment or activation also tells the tutorial
 * repository to show the tutorial automatically, and sign-in can hand off to the MFA router
 * through a callback.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.checkout.form.domain.EnrollGuestInput
import com.fenleren.hotels.checkout.form.domain.NewsletterSubscribeInput
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.email.EmailApi
import com.fenleren.hotels.data.api.email.request.DecryptTokenEmailRequest
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApiClient
import com.fenleren.hotels.data.api.loyalty.request.ActivateAccountRequest
import com.fenleren.hotels.data.api.loyalty.request.EnrollGuestRequest
import com.fenleren.hotels.data.api.loyalty.request.EnrollWithPasswordRequest
import com.fenleren.hotels.data.api.loyalty.request.ForgotPasswordRequest
import com.fenleren.hotels.data.api.loyalty.request.NewsletterSubscribeRequest
import com.fenleren.hotels.data.api.loyalty.request.RewardLoginRequest
import com.fenleren.hotels.data.api.loyalty.response.EnrollGuestResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollWithPasswordInput
import com.fenleren.hotels.mfa.MFARouter
import com.fenleren.hotels.mfa.ui.MFAArgs
import com.fenleren.hotels.mfa.ui.MFADestination
import com.fenleren.hotels.mfa.ui.MFANavigateFrom
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountInput
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields
import com.fenleren.hotels.profile.myaccount.domain.repository.TutorialRepository

import org.funktionale.either.Either

/**
 * Holds only the injected collaborators and no mutable state of its own, so its methods do not
 * depend on being called in a particular order.
 */
class AuthRepositoryImpl(
    private val contentApi: ContentApi,
    private val emailApi: EmailApi,
    private val loyaltyApi: LoyaltyApi,
    private val loyaltyApiClient: LoyaltyApiClient,
    private val sensorDataProvider: SensorDataProvider,
    private val tutorialRepository: TutorialRepository,
    private val mfaRouter: MFARouter
) : AuthRepository {

    /**
     * Signs in through the loyalty client and sends the optional trusted device id with the
     * request. The trailing lambda receives a telephone and an access token. When the client
     * invokes it, it navigates to the MFA screen with that phone, passing the access token as
     * rewardsNumber.
     */
    override suspend fun authentication(
        user: String,
        password: String,
        trustedDeviceId: String?,
        isRefreshing: Boolean
    ): Either<DomainException, String> =
        loyaltyApiClient.loyaltyAuthorization(
            RewardLoginRequest(user, password, trustedDeviceId = trustedDeviceId)
        ) { telephone, accessToken ->
            mfaRouter.navigateToMFA(
                MFADestination(
                    MFAArgs(
                        phone = telephone,
                        navigateFrom = if (isRefreshing) {
                            // Chosen when isRefreshing is true, so the MFA flow knows it was
                            // entered while renewing an existing session.
                            MFANavigateFrom.REFRESH_TOKEN
                        } else {
                            // Chosen for a normal sign-in, when isRefreshing is false.
                            MFANavigateFrom.SIGN_IN
                        },
                        rewardsNumber = accessToken
                    )
                )
            )
        }

    /**
     * On Right, the response is returned unchanged, and the `also` block switches automatic
     * tutorial display on before the value is wrapped. On Left, the error is rewrapped and the
     * tutorial flag is not touched.
     */
    override suspend fun enrollGuest(enrollGuestInput: EnrollGuestInput): Either<DomainException, EnrollGuestResponse> =
        when (val result =
            loyaltyApi.enrollGuest(sensorDataProvider.getSensorData(), EnrollGuestRequest(enrollGuestInput))) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(result.r.also { _ ->
                tutorialRepository.toggleShowTutorialAutomatically(true)
            })
        }


    /**
     * Follows the same success-then-toggle pattern as enrollGuest, but goes through the loyalty
     * client and sends no sensor data.
     */
    override suspend fun enrollWithPassword(enrollWithPasswordInput: EnrollWithPasswordInput): Either<DomainException, String> =
        when (val result = loyaltyApiClient.enrollWithPasswordRequest(EnrollWithPasswordRequest(enrollWithPasswordInput))) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(result.r.also { _ ->
                tutorialRepository.toggleShowTutorialAutomatically(true)
            })
        }

    /**
     * Reduces the blocked-domain response to its isBlocked flag, so a Right(true) means the domain
     * is blocked. API errors pass through as Left.
     */
    override suspend fun getDomainStatus(domain: String): Either<DomainException, Boolean> =
        when (val either = contentApi.getBlockedDomain(domain)) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> Either.Right(either.r.isBlocked)
        }

    /**
     * Returns the API result directly, with no mapping and no tutorial change.
     */
    override suspend fun requestPasswordReset(email: String): Either<DomainException, Unit> =
        loyaltyApi.requestPasswordReset(sensorDataProvider.getSensorData(), ForgotPasswordRequest(email))

    /**
     * Uses the same pattern as enrollGuest. Only a successful activation turns on automatic
     * tutorial display, and the Unit result is kept.
     */
    override suspend fun activateAccount(activateAccountInput: ActivateAccountInput): Either<DomainException, Unit> =
        when (val result =
            loyaltyApi.activateAccount(sensorDataProvider.getSensorData(), ActivateAccountRequest(activateAccountInput))) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(result.r.also { _ ->
                tutorialRepository.toggleShowTutorialAutomatically(true)
            })
        }

    /**
     * Passes the auth string through unchanged. Unlike the other loyaltyApi calls here, it sends
     * no sensor data.
     */
    override suspend fun loyaltyLogout(auth: String): Either<DomainException, Unit> = loyaltyApi.loyaltyLogout(auth)

    /**
     * Fetches sensor data at each call and sends it alongside the request built from the input.
     */
    override suspend fun newsletterSubscribe(newsletterSubscribeInput: NewsletterSubscribeInput): Either<DomainException, Unit> =
        loyaltyApi.newsletterSubscribe(
            sensorDataProvider.getSensorData(),
            NewsletterSubscribeRequest(newsletterSubscribeInput)
        )

    /**
     * Decrypts the token and maps the response with toActivateAccount into the fields that prefill
     * account activation. Decryption errors are returned unchanged as Left.
     */
    override suspend fun decryptActivateAccountPrefilledFieldsToken(token: String): Either<DomainException, ActivateAccountPrefilledFields> =
        when (val result = emailApi.decryptToken(DecryptTokenEmailRequest(token))) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(result.r.toActivateAccount())
        }
}
