/*
 * Pairs a section title with its ordered list of GiftCardCard entries.
 */
package com.fenleren.hotels.more.giftcards.domain

data class GiftCardCardList(
    val title: String,
    val cards: List<GiftCardCard>
)
