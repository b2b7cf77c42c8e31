package com.fenleren.hotels

import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lambda runs at once, so PolicyRepository is resolved when the service is built.
 */
val PrivacyPolicyServiceDefinition: (Scope, ParametersHolder) -> PrivacyPolicyService = { scope, _ ->
    val policyRepository: () -> PolicyRepository =  { scope.get() }
    PrivacyPolicyService(policyRepository = policyRepository())
}
