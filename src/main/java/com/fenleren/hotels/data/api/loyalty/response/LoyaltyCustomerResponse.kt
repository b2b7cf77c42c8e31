/*
 * Wraps one LoyaltyCustomerDTO under the customer field of a response.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.LoyaltyCustomerDTO

data class LoyaltyCustomerResponse(
    val customer: LoyaltyCustomerDTO
)
