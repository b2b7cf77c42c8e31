/*
 * Implements MFARepository by wrapping domain inputs in request bodies and forwarding each to one
 * of two loyalty API collaborators, returning their Either result directly. login and active go
 * through loyaltyApiClient, while update, resendCode, disable and removeTrustedDevices call
 * loyaltyApi. Only active also uses mfaRouter, opening the MFA screen from the account security
 * flow. The class keeps no state beyond its injected collaborators.
 */
package com.fenleren.hotels.mfa.data

import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApiClient
import com.fenleren.hotels.data.api.loyalty.dto.TelephoneDTO
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.mfa.MFARouter
import com.fenleren.hotels.mfa.domain.MFALogin
import com.fenleren.hotels.mfa.domain.MFARepository
import com.fenleren.hotels.mfa.domain.MFAUpdate
import com.fenleren.hotels.mfa.domain.ValidateLoginMFA
import com.fenleren.hotels.mfa.ui.MFAArgs
import com.fenleren.hotels.mfa.ui.MFADestination
import com.fenleren.hotels.mfa.ui.MFANavigateFrom
import com.fenleren.hotels.profile.contact_information.data.TelephoneCustomerData
import com.fenleren.hotels.profile.contact_information.data.UpdateCustomerTelephoneRequest
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import org.funktionale.either.Either

class MFARepositoryImpl(
    private val loyaltyApi: LoyaltyApi,
    private val loyaltyApiClient: LoyaltyApiClient,
    private val sensorDataProvider: SensorDataProvider,
    private val mfaRouter: MFARouter,
) : MFARepository {

    /**
     * Needs no authorization token; the MFALogin fields are copied into the request by
     * ValidateLoginMFARequest's secondary constructor.
     */
    override suspend fun login(mfaLogin: MFALogin): Either<DomainException, ValidateLoginMFA> {
        return loyaltyApiClient.validateLoginMFA(ValidateLoginMFARequest(mfaLogin))
    }

    /**
     * This is the only call here that attaches the sensor data.
     */
    override suspend fun update(authorization: String, mfaUpdate: MFAUpdate): Either<DomainException, Unit> {
        return loyaltyApi.validateUpdateMFA(
            authorization = authorization,
            sensorData = sensorDataProvider.getSensorData(),
            ValidateUpdateMFARequest(mfaUpdate),
        )
    }

    /**
     * Identifies the account by the plain user string only, with no authorization token.
     */
    override suspend fun resendCode(user: String): Either<DomainException, Unit> {
        return loyaltyApi.resendCodeMFA(ResendCodeMFARequest(user))
    }

    /**
     * Always sets multifactor = true; a null telephone sends no TelephoneDTO but still
     * enables MFA.
     */
    override suspend fun active(authorization: String, telephone: Telephone?): Either<DomainException, Unit> {
        return loyaltyApiClient.updateCustomerProfileTelephone(authorization, UpdateCustomerTelephoneRequest(TelephoneCustomerData(telephone = telephone?.let { TelephoneDTO(it) }, multifactor = true))) {
            // After the telephone update, open the MFA screen and map its result to Unit
            val projection = mfaRouter.navigateToMFA(MFADestination(
                args = MFAArgs(
                    telephone,
                    MFANavigateFrom.ACCOUNT_SECURITY,
                    null,
                )
            )).right()
            // Unwraps the right projection back to its Either: a Left error passes through
            // unchanged, and any Right value becomes Unit, so the navigation payload is dropped.
            when (val res = projection.e) {
                is Either.Left -> Either.Left(res.l)
                is Either.Right -> Either.Right(Unit)
            }
        }
    }

    /**
     * The default request body nests multifactor = false, so every call asks to switch MFA off.
     */
    override suspend fun disable(authorization: String): Either<DomainException, Unit> {
        return loyaltyApi.disableMFA(authorization, DisableMFARequest())
    }

    /**
     * Sends only the authorization token, with no request body.
     */
    override suspend fun removeTrustedDevices(authorization: String): Either<DomainException, Unit> {
        return loyaltyApi.deleteTrustedDevices(authorization)
    }
}
