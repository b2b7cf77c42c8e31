/*
 * Aggregates all gift card content and can be built straight from the API response.
 */
package com.fenleren.hotels.more.giftcards.domain

import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.data.api.content.response.GiftCardsResponse

data class GiftCards(
    val intro: Intro,
    val giftCards: List<GiftCard>,
    val cardList: GiftCardCardList,
    val legalese: Legalese,
    val links: List<Link>
){
    constructor (entity: GiftCardsResponse): this(
        entity.intro.toDomain(),
        entity.giftcards.map{ it.toDomain() },
        entity.cardList.toDomain(),
        entity.legalese.toDomain(),
        entity.links.map{ it.toDomain() }
    )
}
