/*
 * Bundles cancellation, feature, guarantee and instruction conditions; only the guarantee policies
 * cannot be null.
 */
package com.fenleren.hotels.common.domain

data class Conditions(
    val cancellationPoliciesExtended: CancellationPoliciesExtended?,
    val features: List<String>?,
    val guaranteePolicies: List<String>,
    val instructions: List<String>?
)
