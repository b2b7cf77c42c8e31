/*
 * Forwards a password-reset request for an email to the auth repository and returns its Either
 * result unchanged.
 */
package com.fenleren.hotels.profile.forgottenpassword.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.AuthRepository

import org.funktionale.either.Either

class ForgottenPasswordService(private val authRepository: AuthRepository) {

    suspend fun requestResetPassword(email: String): Either<DomainException, Unit> =
        authRepository.requestPasswordReset(email)

}
