/*
 * Wraps the chosen favourite-hotel DTO as the customerProfile field of an update request body.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.profile.rewards_preference.domain.MyProfileFavoriteHotelDTO

data class UpdateCustomerFavoriteHotelRequest(
    val customerProfile: MyProfileFavoriteHotelDTO
)
