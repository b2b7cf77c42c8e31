/*
 * Maps gift card legal text to Legalese; only the title may be null.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.giftcards.domain.Legalese

data class GiftCardLegaleseDTO (
    val title: String?,
    val description: String
) {
    fun toDomain() = Legalese(
        title = title,
        description = description
    )
}
