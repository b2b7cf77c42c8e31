/*
 * Maps an API conditions block to the domain Conditions, handing the nested cancellation policies
 * to their own DTO.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.common.domain.Conditions

data class ConditionsDTO(
    val cancellationPoliciesExtended: CancellationPoliciesExtendedDTO?,
    val features: List<String>?,
    val guaranteePolicies: List<String>,
    val instructions: List<String>?
) {
    /**
     * A missing cancellationPoliciesExtended maps to null, and features and instructions keep
     * their nulls as received.
     */
    fun toDomain() = Conditions(
        cancellationPoliciesExtended = cancellationPoliciesExtended?.toDomain(),
        features = features,
        guaranteePolicies = guaranteePolicies,
        instructions = instructions
    )
}
