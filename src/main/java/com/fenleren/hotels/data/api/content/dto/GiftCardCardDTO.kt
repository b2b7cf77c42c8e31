/*
 * Turns one gift card tile from the content API into a domain GiftCardCard, converting its nested
 * link too.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.giftcards.domain.GiftCardCard

data class GiftCardCardDTO(
    val title: String,
    val description: String,
    val link: LinkDTO
) {
    fun toDomain() =
        GiftCardCard(
            title = title,
            description = description,
            link = link.toDomain()
        )
}
