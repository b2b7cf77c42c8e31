/*
 * Wraps one CustomerAccountDTO as the body of a loyalty response.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.CustomerAccountDTO

data class CustomerAccountResponse(
    val customerAccount: CustomerAccountDTO
)
