/*
 * Holds one gift card's display content: its text fields, one external image and a list of links.
 */
package com.fenleren.hotels.more.giftcards.domain

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Link

data class GiftCard(
    val title: String,
    val subtitle: String,
    val description: String,
    val image: ExternalImage,
    val links: List<Link>
)
