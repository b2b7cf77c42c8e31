/*
 * Wraps one CustomerProfileDTO as the body of a loyalty response.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.CustomerProfileDTO

data class CustomerProfileResponse(
    val customerProfile: CustomerProfileDTO
)
