/*
 * Maps a titled list of gift card tiles to the domain type, converting each card in list order.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.giftcards.domain.GiftCardCardList

data class GiftCardCardListDTO(
    val title: String,
    val cards: List<GiftCardCardDTO>
) {
    fun toDomain() = GiftCardCardList(
        title = title,
        cards = cards.map { it.toDomain() }
    )
}
