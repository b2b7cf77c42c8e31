/*
 * Plain class, not a data class, wrapping a non-nullable benefit list, so equality is by
 * reference.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.TierBenefitDTO

class TierBenefitsResponse(
    val tierBenefits: List<TierBenefitDTO>
)
