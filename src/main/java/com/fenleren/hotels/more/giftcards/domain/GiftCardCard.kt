/*
 * Holds a single titled, described entry that points to exactly one link.
 */
package com.fenleren.hotels.more.giftcards.domain

import com.fenleren.hotels.common.domain.Link

data class GiftCardCard(
    val title: String,
    val description: String,
    val link: Link
)
