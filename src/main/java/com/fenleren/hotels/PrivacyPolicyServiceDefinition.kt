package com.fenleren.hotels

import com.fenleren.hotels.domain.service.PrivacyPolicyService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PolicyRepository is resolved when the service is built.
 */
val PrivacyPolicyServiceDefinition: (Scope, ParametersHolder) -> PrivacyPolicyService = { scope, _ ->
    PrivacyPolicyService(policyRepository = scope.get())
}
