/*
 * Wraps the list of tier requirement DTOs from a loyalty response.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.TierRequirementDTO

data class TierRequirementsResponse(
    val tierRequirements: List<TierRequirementDTO>
)
