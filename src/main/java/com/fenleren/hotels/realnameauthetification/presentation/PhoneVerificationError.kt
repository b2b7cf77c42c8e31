/*
 * Models phone-verification failures for the presentation layer, each with an optional string
 * resource label. fromDomainException turns the API problem of a DomainException into a case, and
 * only MaxAttemptsReached and Unknown keep the exception. The inline flags tell a screen whether
 * an error belongs beside the phone field, beside the code field, or neither.
 */
package com.fenleren.hotels.realnameauthetification.presentation

import com.fenleren.hotels.R
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException

sealed class PhoneVerificationError(val label: Int?) {
    data object EmptyPhone : PhoneVerificationError(R.string.chPhoneNumberMandatory)
    data object InvalidPhone : PhoneVerificationError(R.string.chPhoneNumberIsNotValid)
    data object InvalidCode : PhoneVerificationError(R.string.chCodeInvalid)
    data object VerificationNotCompleted : PhoneVerificationError(R.string.chVerificationNotCompleted)
    data object ValidationNotCompleted : PhoneVerificationError(R.string.chValidationNotCompleted)
    data object CodeExpired : PhoneVerificationError(R.string.chCodeExpired)
    data class MaxAttemptsReached(val e: DomainException) :
        PhoneVerificationError(R.string.errBmPhoneVerification)

    /**
     * The label is null here, so the wrapped exception is the only detail this case carries.
     */
    data class Unknown(val e: DomainException) : PhoneVerificationError(null)

    /**
     * MaxAttemptsReached and Unknown fall into neither inline group.
     */
    val isInlinePhoneError: Boolean
        get() = this is ValidationNotCompleted || this is InvalidPhone || this is EmptyPhone

    val isInlineCodeError: Boolean
        get() = this is VerificationNotCompleted || this is InvalidCode || this is CodeExpired

    val exception: DomainException?
        get() = when (this) {
            is MaxAttemptsReached -> e
            is Unknown -> e
            else -> null
        }

    companion object {
        /**
         * Example: MAX_ATTEMPTS_OTP gives MaxAttemptsReached(e), while a problem that is not an
         * ApiProblem, or any unlisted one, gives Unknown(e). EmptyPhone, CodeExpired and both
         * NotCompleted cases are never produced here.
         */
        fun fromDomainException(e: DomainException): PhoneVerificationError =
            (e.problem as? ApiProblem)?.run {
                when (this) {
                    ApiProblem.OTP_NOT_VALID -> InvalidCode
                    ApiProblem.MAX_ATTEMPTS_OTP -> MaxAttemptsReached(e)
                    ApiProblem.INVALID_PHONE_NUMBER -> InvalidPhone
                    else -> Unknown(e)
                }
            } ?: Unknown(e)
    }
}
