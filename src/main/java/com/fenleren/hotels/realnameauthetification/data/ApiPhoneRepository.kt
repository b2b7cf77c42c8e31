/*
 * Implements phone verification over the email API: sendVerificationCode wraps the Telephone in an
 * OTP-generate request and maps a successful reply to OTPGenerated. verifyCode forwards a key and
 * code to the OTP-verify call.
 */
package com.fenleren.hotels.realnameauthetification.data

import com.fenleren.hotels.data.api.email.EmailApi
import com.fenleren.hotels.data.api.email.request.IdentityOTPGenerateEmailRequest
import com.fenleren.hotels.data.api.email.request.IdentityOTPVerifyEmailRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.realnameauthetification.domain.OTPGenerated
import com.fenleren.hotels.realnameauthetification.domain.PhoneRepository
import org.funktionale.either.Either

class ApiPhoneRepository(private val emailApi: EmailApi) : PhoneRepository {

    override suspend fun sendVerificationCode(telephone: Telephone)
            : Either<DomainException, OTPGenerated> {
        val response = emailApi.identityOTPGenerate(IdentityOTPGenerateEmailRequest(telephone))
        // response.right().e reads the same Either back out of its right projection, so a Left
        // passes the API's DomainException through unchanged.
        return when (val result = response.right().e) {
            is Either.Left -> Either.Left(result.l)
            // A response that cannot be mapped to the domain model becomes a mapping error
            is Either.Right -> runCatching<Either<DomainException, OTPGenerated>> {
                Either.right(result.r.toDomain())
            }.getOrElse { error ->
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = error))
            }
        }
    }

    /**
     * The API result is returned as is, with no mapping step, so MAPPING_ERROR cannot arise here.
     */
    override suspend fun verifyCode(key: String, code: String): Either<DomainException, Unit> =
        emailApi.identityOTPVerify(IdentityOTPVerifyEmailRequest(key, code))
}
