/*
 * Maps an optional gift card intro title and description to Intro; nulls pass through unchanged.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.giftcards.domain.Intro

data class GiftCardIntroDTO (
    val title: String?,
    val description: String?
) {
    fun toDomain() = Intro(
        title = title,
        description = description
    )
}
