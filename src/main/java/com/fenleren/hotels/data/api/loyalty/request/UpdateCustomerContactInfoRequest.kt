/*
 * Wraps profile contact-information data as the customerProfile field of an update request body.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.profile.contact_information.data.MyProfileContactInformationDTO

data class UpdateCustomerContactInfoRequest(
    val customerProfile: MyProfileContactInformationDTO
)
