/*
 * Wraps a customer's B2B information DTO as the customerProfile field of an update body.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.data.api.loyalty.dto.CustomerB2BInformationDTO

data class UpdateCustomerB2BInformationRequest(
    val customerProfile: CustomerB2BInformationDTO
)
