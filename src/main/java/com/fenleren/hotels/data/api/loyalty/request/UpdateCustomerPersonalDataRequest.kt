/*
 * Wraps profile personal data as the customerProfile field of an update request body.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.profile.myprofile.data.MyProfileCustomerDataDTO

data class UpdateCustomerPersonalDataRequest(
    val customerProfile: MyProfileCustomerDataDTO
)
