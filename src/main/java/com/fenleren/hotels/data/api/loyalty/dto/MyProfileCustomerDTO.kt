/*
 * Holds the customer profile payload of the loyalty API.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.enums.TreatmentTitle

/**
 * The password fields and travel agent are nullable, so they can be left out. The deprecated phone
 * is kept alongside the newer nullable telephone.
 */
data class MyProfileCustomerDTO(
    val title: TreatmentTitle,
    val email: String,
    val customerAddress: CustomerAddressDTO,
    @Deprecated("To be removed when backend removes it")
    val phone: String?,
    val rewardsNumber: String,
    val language: String,
    val redeemPreferences: RedeemPreferencesDTO,
    val organizeMeetingsOrEvents: Boolean,
    val oldPassword: String?,
    val newPassword: String?,
    val travelAgent: MyProfileTravelAgentDTO?,
    val telephone: TelephoneDTO?
)
