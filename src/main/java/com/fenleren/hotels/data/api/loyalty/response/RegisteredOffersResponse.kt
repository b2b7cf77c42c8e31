/*
 * Carries the non-nullable list of registered offers as DTOs.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.RegisteredOfferDTO

data class RegisteredOffersResponse(
    val registeredOffers: List<RegisteredOfferDTO>
)
