/*
 * Wraps the optional account offers slider in the domain OffersAccount, passing null through when
 * the response omits it.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.SliderOffersContentDTO
import com.fenleren.hotels.dna.domain.OffersAccount

data class OfferAccountResponse(
    val accountOffers: SliderOffersContentDTO?
) {
    fun toDomain(): OffersAccount {
        return OffersAccount(accountOffers?.toDomain())
    }
}
