/*
 * Loads a policy by handing only the section of the requested TypePolicy to PolicyRepository and
 * returning its Either result as is.
 */
package com.fenleren.hotels.domain.service

import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PolicyRepository
import org.funktionale.either.Either

class PrivacyPolicyService(private val policyRepository: PolicyRepository) {
    suspend fun getPrivacyPolicy(typePolicy: TypePolicy): Either<DomainException, Policy> {
        return policyRepository.getPolicy(typePolicy.section)
    }
}
