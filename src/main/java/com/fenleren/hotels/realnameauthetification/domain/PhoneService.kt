/*
 * Forwards OTP generation and checking straight to PhoneRepository, passing its Either results on
 * unchanged.
 */
package com.fenleren.hotels.realnameauthetification.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import org.funktionale.either.Either

class PhoneService(private val repository: PhoneRepository) {

    suspend fun generateOTP(telephone: Telephone): Either<DomainException, OTPGenerated> {
        return repository.sendVerificationCode(telephone)
    }

    /**
     * Takes code before key but hands key first to the repository, so swapped arguments at a call
     * site would pass silently.
     */
    suspend fun verifyOTP(code: String, key: String): Either<DomainException, Unit> =
        repository.verifyCode(key, code)
}
