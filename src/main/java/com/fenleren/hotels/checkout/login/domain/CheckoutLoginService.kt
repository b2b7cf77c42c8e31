/*
 * Wraps GetLoyaltyLoginInteractor so that callers can log in with an email and password without
 * building its Request themselves.
 */
package com.fenleren.hotels.checkout.login.domain

import com.fenleren.hotels.common.interactor.GetLoyaltyLoginInteractor
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class CheckoutLoginService(
    private val getLoyaltyLogin: GetLoyaltyLoginInteractor,
) {
    /**
     * The interactor's Either result is returned unchanged.
     */
    suspend fun getLoyaltyLogin(
        email: String,
        password: String
    ): Either<DomainException, GetLoyaltyLoginInteractor.Response> =
        getLoyaltyLogin.invoke(GetLoyaltyLoginInteractor.Request(email, password))
}
