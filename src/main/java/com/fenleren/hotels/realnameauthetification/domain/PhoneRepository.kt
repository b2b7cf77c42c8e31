/*
 * Contract for sending a verification code to a telephone and later checking a submitted code
 * against a key.
 */
package com.fenleren.hotels.realnameauthetification.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import org.funktionale.either.Either

interface PhoneRepository {

    /**
     * Failures come back as a DomainException on the Left side.
     */
    suspend fun sendVerificationCode(telephone: Telephone): Either<DomainException, OTPGenerated>

    suspend fun verifyCode(key: String, code: String) : Either<DomainException, Unit>
}
