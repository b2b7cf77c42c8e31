/*
 * Declares the authentication and account operations. Each one is a suspend function returning
 * Either, with a DomainException on the left for failure and the result on the right. Callers
 * therefore run them inside a coroutine and must handle both sides.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.checkout.form.domain.EnrollGuestInput
import com.fenleren.hotels.checkout.form.domain.NewsletterSubscribeInput
import com.fenleren.hotels.data.api.loyalty.response.EnrollGuestResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollWithPasswordInput
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountInput
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields

import org.funktionale.either.Either

interface AuthRepository {
    /**
     * trustedDeviceId may be null, the refresh flag is always required, and success yields a plain
     * String.
     */
    suspend fun authentication(
        user: String,
        password: String,
        trustedDeviceId: String?,
        isRefreshing: Boolean
    ): Either<DomainException, String>
    /**
     * Only enrollGuest returns a data-layer response type; the password variant yields a String.
     */
    suspend fun enrollGuest(enrollGuestInput: EnrollGuestInput): Either<DomainException, EnrollGuestResponse>
    suspend fun enrollWithPassword(enrollWithPasswordInput: EnrollWithPasswordInput): Either<DomainException, String>
    suspend fun loyaltyLogout(auth: String): Either<DomainException, Unit>
    suspend fun requestPasswordReset(email: String): Either<DomainException, Unit>
    suspend fun newsletterSubscribe(newsletterSubscribeInput: NewsletterSubscribeInput): Either<DomainException, Unit>
    suspend fun activateAccount(activateAccountInput: ActivateAccountInput): Either<DomainException, Unit>
    suspend fun decryptActivateAccountPrefilledFieldsToken(
        token: String
    ): Either<DomainException, ActivateAccountPrefilledFields>
    /**
     * Success carries a Boolean for the given domain string.
     */
    suspend fun getDomainStatus(domain: String): Either<DomainException, Boolean>
}
