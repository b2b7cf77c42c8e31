/*
 * Wraps the loyalty endpoints of LoyaltyApi and turns each HTTP outcome into an Either: a token or
 * Unit on the right, a DomainException on the left. Most calls run the blocking Retrofit execute()
 * on the IO dispatcher, and enrollment instead suspends through awaitResponse(). Login reads its
 * token from the Authorization response header. When a successful body carries mfaRequired set to
 * true, control passes to a caller-supplied callback, and that callback's Either becomes the
 * result. Non-2xx responses go through validateResponseError with the tag and label managers, and
 * thrown exceptions become left values instead of propagating.
 */
package com.fenleren.hotels.data.api.loyalty

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.data.api.ApiResponseHandler
import com.fenleren.hotels.data.api.loyalty.request.EnrollWithPasswordRequest
import com.fenleren.hotels.data.api.loyalty.request.RewardLoginRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerContactInfoRequest
import com.fenleren.hotels.data.response.AuthenticationResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.mfa.data.ValidateLoginMFARequest
import com.fenleren.hotels.mfa.data.ValidateLoginMFAResponse
import com.fenleren.hotels.mfa.domain.ValidateLoginMFA
import com.fenleren.hotels.profile.contact_information.data.UpdateCustomerTelephoneRequest
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.funktionale.either.Either
import retrofit2.awaitResponse

/**
 * Keeps no mutable state, so one instance can serve concurrent calls; the collaborators are only
 * read.
 */
class LoyaltyApiClient(
    private val tagManager: TagManager,
    private val labelManager: LabelManager,
    private val loyaltyApi: LoyaltyApi,
    private val sensorDataProvider: SensorDataProvider
) : ApiResponseHandler {

    /**
     * Parses response bodies into AuthenticationResponse and ValidateLoginMFAResponse.
     */
    override val gson: Gson = Gson()

    suspend fun loyaltyAuthorization(
        rewardLoginRequest: RewardLoginRequest,
        onMFARequired: suspend (Telephone?, String?) -> Either<DomainException, String>
    ): Either<DomainException, String> {
        // The callback runs inside this try, so an exception thrown by onMFARequired also comes
        // back as InternalException.
        return try {
            val response = withContext(Dispatchers.IO) {
                loyaltyApi.loyaltyAuthentication(sensorDataProvider.getSensorData(), rewardLoginRequest).execute()
            }
            if (response.isSuccessful) {
                // string() consumes the body stream, so it is read once and the text is reused for
                // parsing.
                val responseBody = response.body()?.string()
                if (responseBody == null) {
                    // With no body there is nothing to check for MFA, so the header token is
                    // returned as is; if the header is absent the token is an empty string.
                    return Either.right(response.headers()[Authorization].orEmpty())
                }
                val authenticationResponse = gson.fromJson(responseBody, AuthenticationResponse::class.java)
                // Both a false flag and an unparsable-to-null body count as no MFA, so only an
                // explicit true triggers the second factor.
                if (authenticationResponse?.mfaRequired != true) {
                    return Either.right(response.headers()[Authorization].orEmpty())
                } else {
                    // The server asks for a second factor before handing out the token
                    authenticationResponse.let {
                        val telephoneDomain = authenticationResponse.phone?.toDomain()
                        // The phone, if any, is mapped to the domain Telephone before the handoff;
                        // the callback's result replaces the login token entirely.
                        return onMFARequired(telephoneDomain, it.rewardsNumber)
                    }
                }
            }
            // Reached only for non-successful responses, because every successful branch above
            // returns early.
            Either.left(response.validateResponseError(tagManager, labelManager))
        } catch (e: Exception) {
            Either.left(InternalException(cause = e))
        }
    }

    /**
     * Same success rules as login, but success carries Unit, and the MFA callback takes no
     * arguments.
     */
    suspend fun updateCustomerProfileTelephone(
        authentication: String,
        request: UpdateCustomerTelephoneRequest,
        onMFARequired: suspend () -> Either<DomainException, Unit>
    ): Either<DomainException, Unit> {
        return try {
            val response = withContext(Dispatchers.IO) {
                loyaltyApi.updateCustomerProfileTelephone(authentication, request).execute()
            }

            if (response.isSuccessful) {
                val responseBody = response.body()?.string()
                if (responseBody == null) {
                    Either.right(Unit)
                } else {
                    val authenticationResponse = gson.fromJson(responseBody, AuthenticationResponse::class.java)
                    if (authenticationResponse?.mfaRequired != true) {
                        Either.right(Unit)
                    } else {
                        onMFARequired()
                    }
                }
            } else {
                Either.left(response.validateResponseError(tagManager, labelManager))
            }

        } catch (e: Exception) {
            Either.left(InternalException(cause = e))
        }
    }

    /**
     * Identical flow to updateCustomerProfileTelephone, differing only in the endpoint and request
     * type.
     */
    suspend fun updateCustomerProfileContactInformation(
        authentication: String,
        request: UpdateCustomerContactInfoRequest,
        onMFARequired: suspend () -> Either<DomainException, Unit>
    ): Either<DomainException, Unit> {
        return try {
            val response = withContext(Dispatchers.IO) {
                loyaltyApi.updateCustomerProfileContactInformation(authentication, request).execute()
            }

            if (response.isSuccessful) {
                val responseBody = response.body()?.string()
                if (responseBody == null) {
                    Either.right(Unit)
                } else {
                    val authenticationResponse = gson.fromJson(responseBody, AuthenticationResponse::class.java)
                    if (authenticationResponse?.mfaRequired != true) {
                        Either.right(Unit)
                    } else {
                        onMFARequired()
                    }
                }
            } else {
                Either.left(response.validateResponseError(tagManager, labelManager))
            }
        } catch (e: Exception) {
            Either.left(InternalException(cause = e))
        }
    }

    suspend fun validateLoginMFA(request: ValidateLoginMFARequest): Either<DomainException, ValidateLoginMFA> {
        return try {
            val response = withContext(Dispatchers.IO) {
                loyaltyApi.validateLoginMFA(sensorDataProvider.getSensorData(), request).execute()
            }

            if (response.isSuccessful) {
                // Unlike login, the token is taken before the body is examined, so it is returned
                // whatever the body holds.
                val authorization = response.headers()[Authorization] ?: ""

                val responseBody = response.body()?.string()
                // An unparsable or empty body falls back to a response without a trusted device id
                val validateLoginMFAResponse = runCatching {
                    gson.fromJson<ValidateLoginMFAResponse>(
                        responseBody,
                        object : TypeToken<ValidateLoginMFAResponse>() {}.type
                    ) as ValidateLoginMFAResponse
                }.getOrDefault(ValidateLoginMFAResponse(null))
                // A null trustedDeviceId is passed on unchanged; callers must handle its absence.
                val trustedDeviceId = validateLoginMFAResponse.trustedDeviceId
                return Either.right(ValidateLoginMFA(token = authorization, trustedDeviceId = trustedDeviceId))

            } else {
                Either.left(response.validateResponseError(tagManager, labelManager))
            }
        } catch (e: Exception) {
            Either.left(InternalException(cause = e))
        }
    }

    /**
     * awaitResponse() suspends without switching to Dispatchers.IO, unlike the other calls.
     */
    suspend fun enrollWithPasswordRequest(request: EnrollWithPasswordRequest): Either<DomainException, String> {
        return try {
            val response = loyaltyApi.enrollWithPassword(
                sensorDataProvider.getSensorData(), request
            ).awaitResponse()

            if (response.isSuccessful) {
                // If the Authorization header is missing, the !! throws, and the catch below turns
                // that into UnknownException.
                Either.right(response.headers()[Authorization]!!)
            } else {
                Either.left(response.validateResponseError(tagManager, labelManager))
            }
        } catch (e: Exception) {
            // This catch maps every exception to UnknownException, whereas the other methods wrap
            // the cause in InternalException.
            Either.left(UnknownException)
        }
    }

    companion object {
        /**
         * The header name that every success path reads the session token from.
         */
        private const val Authorization = "Authorization"
    }
}
