/*
 * Answers crowd questions about the logged user by combining stored user preferences with the
 * customer profile repository. The token held in the preferences links the two: hasTriplePoints
 * looks up the profile again on every preferences emission, while getLoggedUserData fetches it
 * once for the stored token. Failures are returned as an Either with a DomainException, except in
 * hasTriplePoints, which turns them into false.
 */
package com.fenleren.hotels.crowd.domain

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.funktionale.either.Either

class CrowdService(
    private val customerProfileRepository: CustomerProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {

    // Emits false when there is no logged user or the profile cannot be loaded
    fun hasTriplePoints(): Flow<Boolean> {
        // Each emission calls getCustomerProfile with false as its second argument, and only a
        // Right profile whose crowd equals TRIPLE_POINTS produces true.
        return userPreferencesRepository
            .getUserPreferencesFlow()
            .map { userPref ->
                userPref?.token
                    ?.let { token -> customerProfileRepository.getCustomerProfile(token, false) }
                    ?.right()
                    ?.inlineFlatMap { customerProfile ->
                        Either.Right(customerProfile.crowd == Crowd.TRIPLE_POINTS)
                    }
                    ?.getOrNull() ?: false
            }
    }

    fun cleanCrowdCache() {
        customerProfileRepository.cleanCustomerCache()
    }

    /**
     * The stored token is passed as authentication while the profile call's other parameter keeps
     * its default, unlike hasTriplePoints, which passes false.
     */
    suspend fun getLoggedUserData(): Either<DomainException, CustomerProfile> =
        userPreferencesRepository.getUserPreferences().right().inlineFlatMap { userPreferences ->
            customerProfileRepository.getCustomerProfile(
                authentication = userPreferences.token
            )
        }

    suspend fun getHidePoints(): Either<DomainException, Boolean> {
        return customerProfileRepository.getValueToHidePoints()
    }
}
