/*
 * Holds profile property DTOs and converts them into domain ProfileProperty values.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.ProfilePropertyDTO
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

data class ProfileCatalogB2CResponse(
    val profileProperties: List<ProfilePropertyDTO>
) {
    fun toDomain(): List<ProfileProperty> = profileProperties
        .mapNotNull { it.toDomainCatalogB2C() }
        .filter { it.elementStyle != null }
}
