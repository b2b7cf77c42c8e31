/*
 * Converts gift card text, image and links into a domain GiftCard.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.giftcards.domain.GiftCard

data class GiftCardDTO(
    val title: String,
    val subtitle: String,
    val description: String,
    val image: ExternalMediaDTO,
    val links: List<LinkDTO>
) {
    /**
     * The image and every link go through their own DTO mappers.
     */
    fun toDomain() = GiftCard(
        title = title,
        subtitle = subtitle,
        description = description,
        image = image.toExternalImageDomain(),
        links = links.map { it.toDomain() }
    )
}
