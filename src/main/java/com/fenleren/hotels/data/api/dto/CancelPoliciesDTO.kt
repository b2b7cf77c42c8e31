/*
 * Copies one cancellation policy entry from the API, with its text, after-tax amount and currency,
 * into the domain CancelPoliciesV2.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.common.domain.CancelPoliciesV2

data class CancelPoliciesDTO(
    val text: List<String>,
    val amountAfterTax: Float,
    val currency: String
) {
    fun toDomain() = CancelPoliciesV2(
        text = text,
        amountAfterTax = amountAfterTax,
        currency = currency
    )
}
