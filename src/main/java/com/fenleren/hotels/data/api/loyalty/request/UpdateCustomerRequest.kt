/*
 * Wraps a full customer profile DTO as the customerProfile field of an update body.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.data.api.loyalty.dto.MyProfileCustomerDTO

data class UpdateCustomerRequest(
    val customerProfile: MyProfileCustomerDTO
)
