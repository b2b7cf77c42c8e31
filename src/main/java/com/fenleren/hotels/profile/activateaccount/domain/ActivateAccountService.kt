/*
 * Activates an account by passing the input unchanged to AuthRepository and returning its Either,
 * with a DomainException on the left or Unit on success.
 */
package com.fenleren.hotels.profile.activateaccount.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.AuthRepository

import org.funktionale.either.Either

class ActivateAccountService(private val authRepository: AuthRepository) {
    suspend fun activateAccount(request: ActivateAccountInput): Either<DomainException, Unit> {
        return authRepository.activateAccount(request)
    }
}
