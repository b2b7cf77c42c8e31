/*
 * Declares suspending operations for enabling, updating, disabling and logging in with
 * multi-factor authentication, and for resending a code; each one returns an Either with a
 * DomainException on the left.
 */
package com.fenleren.hotels.mfa.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import org.funktionale.either.Either

interface MFARepository {

    suspend fun active(
            authorization: String,
            telephone: Telephone?): Either<DomainException, Unit>

    suspend fun update(
            authorization: String,
            mfaUpdate: MFAUpdate): Either<DomainException, Unit>

    suspend fun removeTrustedDevices(authorization: String):
            Either<DomainException, Unit>

    suspend fun disable(
            authorization: String): Either<DomainException, Unit>

    /**
     * Only login returns data on success, a ValidateLoginMFA; every other operation returns Unit.
     */
    suspend fun login(
            mfaLogin: MFALogin): Either<DomainException, ValidateLoginMFA>

    suspend fun resendCode(user: String): Either<DomainException, Unit>
}
