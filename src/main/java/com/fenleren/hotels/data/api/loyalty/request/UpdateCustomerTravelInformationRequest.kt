/*
 * Wraps the travel-information DTO as the customerProfile field of an update request body.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.data.api.loyalty.dto.MyProfileTravelInformationDTO

data class UpdateCustomerTravelInformationRequest(
    val customerProfile: MyProfileTravelInformationDTO
)
