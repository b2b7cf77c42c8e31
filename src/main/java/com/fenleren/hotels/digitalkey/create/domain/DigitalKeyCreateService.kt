/*
 * Domain layer for key creation that passes setup and local key cleanup on to the key manager and
 * loads the digital key privacy policy from the policy repository.
 */
package com.fenleren.hotels.digitalkey.create.domain

import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.digitalkey.DigitalKeyManager
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PolicyRepository
import org.funktionale.either.Either

class DigitalKeyCreateService(
    private val policyRepository: PolicyRepository,
    private val keyManager: DigitalKeyManager,
) {
    fun setUpDigitalKeyManager() {
        // Passes an empty callback, so this service does not observe when setup finishes.
        keyManager.setUp {}
    }

    fun cleanLocalKey() {
        keyManager.cleanLocalKey()
    }

    suspend fun getPrivacyPolicy(): Either<DomainException, Policy> = policyRepository.getPolicy(TypePolicy.DIGITAL_KEY.section)
}
