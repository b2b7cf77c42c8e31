/*
 * Carries gift card content as one data object: an intro block, the gift card entries, a card list
 * section, legal text and a list of links, all declared non-nullable.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.GiftCardCardListDTO
import com.fenleren.hotels.data.api.content.dto.GiftCardDTO
import com.fenleren.hotels.data.api.content.dto.GiftCardIntroDTO
import com.fenleren.hotels.data.api.content.dto.GiftCardLegaleseDTO
import com.fenleren.hotels.data.api.content.dto.LinkDTO

data class GiftCardsResponse(
    val intro: GiftCardIntroDTO,
    val giftcards: List<GiftCardDTO>,
    val cardList: GiftCardCardListDTO,
    val legalese: GiftCardLegaleseDTO,
    val links: List<LinkDTO>,
)
