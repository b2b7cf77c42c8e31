/*
 * Carries one loyalty tier's name, code and minimum stay and night counts from the API, and copies
 * them into the domain TierRequirement.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.home.root.domain.TierRequirement

data class TierRequirementDTO(
    val code: TierType,
    val name: String,
    val minStays: Int,
    val minNights: Int
) {

    /**
     * Copies each field unchanged, so no bounds are checked on the minimum counts here.
     */
    fun toDomain() = TierRequirement(
        code = code,
        name = name,
        minStays = minStays,
        minNights = minNights
    )
}
