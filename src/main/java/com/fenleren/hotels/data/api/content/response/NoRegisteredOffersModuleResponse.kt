/*
 * Unwraps the nested module DTO and copies its fields into the registered-offers domain model
 * NoRegisteredOffers.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.NoRegisteredOffersModuleDTO
import com.fenleren.hotels.registered_offers.domain.NoRegisteredOffers

data class NoRegisteredOffersModuleResponse(
    val noRegisteredOffersModule: NoRegisteredOffersModuleDTO
) {
    fun toDomain(): NoRegisteredOffers {
        // The local copy allows the null-safe call below, and a missing image becomes null in the
        // domain model.
        val image = noRegisteredOffersModule.image
        return NoRegisteredOffers(
            noRegisteredOffersModule.title,
            noRegisteredOffersModule.description,
            image?.toExternalImageDomain(),
            noRegisteredOffersModule.backgroundColor,
            noRegisteredOffersModule.textColor
        )
    }
}
