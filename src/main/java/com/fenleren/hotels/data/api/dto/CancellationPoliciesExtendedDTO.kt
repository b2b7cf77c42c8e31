/*
 * Maps the API's extended cancellation policies to the domain CancellationPoliciesExtended,
 * passing through the free-cancellation limit, policies and types.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.common.domain.CancellationPoliciesExtended
import com.fenleren.hotels.common.domain.PolicyType

data class CancellationPoliciesExtendedDTO(
    val freeCancellationUpTo: String?,
    val policies: List<String>,
    val types: List<PolicyType>,
    val policiesV2: List<CancelPoliciesDTO>?
) {
    fun toDomain() = CancellationPoliciesExtended(
        freeCancellationUpTo = freeCancellationUpTo,
        policies = policies,
        types = types,
        policiesV2 = policiesV2?.map { it.toDomain() }
    )
}
