/*
 * Holds a list of profile property DTOs as one response value.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.ProfilePropertyDTO

data class B2BProfilePropertiesResponse(
    val profileProperties: List<ProfilePropertyDTO>
)
