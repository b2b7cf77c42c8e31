/*
 * Declares suspend endpoints for email-related services: transliteration, token decryption, and
 * one-time password generation and verification. Each method posts its request object as the
 * request body. Each is typed to return either a DomainException on the left or the parsed
 * response on the right, so callers branch on the result. Calls are independent at this layer, and
 * any ordering, such as generating a code before verifying it, is left to callers.
 */
package com.fenleren.hotels.data.api.email

import com.fenleren.hotels.data.api.email.request.DecryptTokenEmailRequest
import com.fenleren.hotels.data.api.email.request.IdentityOTPGenerateEmailRequest
import com.fenleren.hotels.data.api.email.request.IdentityOTPVerifyEmailRequest
import com.fenleren.hotels.data.api.email.request.TransliterateEmailRequest
import com.fenleren.hotels.data.api.email.response.DecryptTokenEmailResponse
import com.fenleren.hotels.data.api.email.response.IdentityOTPGenerateEmailResponse
import com.fenleren.hotels.data.api.email.response.TransliterateEmailResponse
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

import retrofit2.http.Body
import retrofit2.http.POST

interface EmailApi {

    @POST("/email-api/transliterate")
    suspend fun transliterate(
        @Body
        request: TransliterateEmailRequest
    ): Either<DomainException, TransliterateEmailResponse>

    @POST("/email-api/decrypt/token")
    suspend fun decryptToken(
        @Body
        request: DecryptTokenEmailRequest
    ): Either<DomainException, DecryptTokenEmailResponse>

    @POST("/email-api/identity/otp/generate")
    suspend fun identityOTPGenerate(
        @Body
        request: IdentityOTPGenerateEmailRequest
    ): Either<DomainException, IdentityOTPGenerateEmailResponse>

    /**
     * Success carries Unit, so only the left side holds anything to inspect.
     */
    @POST("/email-api/identity/otp/verify")
    suspend fun identityOTPVerify(
        @Body
        request: IdentityOTPVerifyEmailRequest
    ): Either<DomainException, Unit>
}
