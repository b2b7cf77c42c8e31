/*
 * Lets callers work with consent and profile data without supplying an authentication token. The
 * consent and profile calls first read the stored user preferences and pass their token to the
 * matching repository. If that lookup fails, its DomainException is returned and no repository
 * call is made. The policy lookup needs no token and goes straight to the policy repository.
 */
package com.fenleren.hotels.profile.communication_preferences.domain

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import org.funktionale.either.Either

class CommunicationPreferencesService(
    private val policyRepository: PolicyRepository,
    private val communicationPreferencesRepository: CommunicationPreferencesRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val customerProfileRepository: CustomerProfileRepository
) {

    /**
     * Only the section of the requested policy type is passed to the repository.
     */
    suspend fun getPolicy(request: TypePolicy): Either<DomainException, Policy> = policyRepository.getPolicy(request.section)

    // A failed user preferences lookup is passed on as is; otherwise the stored token is used.
    suspend fun updateConsentPreferences(
        consentPreferences: ConsentPreferences
    ): Either<DomainException, Unit> = when (val preferences = userPreferencesRepository.getUserPreferences()) {
        is Either.Left -> Either.Left(preferences.l)
        is Either.Right -> communicationPreferencesRepository.updatePreferences(preferences.r.token, consentPreferences)
    }

    /**
     * Uses the same token lookup as the update above, and returns the repository result, success
     * or failure, unchanged.
     */
    suspend fun getConsentPreferences(): Either<DomainException, ConsentPreferences> = when (val preferences = userPreferencesRepository.getUserPreferences()) {
        is Either.Left -> Either.Left(preferences.l)
        is Either.Right -> communicationPreferencesRepository.getPreferences(preferences.r.token)
    }

    /**
     * A failed preferences lookup and a failed profile fetch both end in getOrNull, so the caller
     * gets null and never sees which step failed or the DomainException.
     */
    suspend fun getCustomerProfile(): CustomerProfile? {
        val either: Either<DomainException, CustomerProfile> = when (val preferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(preferences.l)
            is Either.Right -> customerProfileRepository.getCustomerProfile(preferences.r.token)
        }
        return either.getOrNull()
    }
}
