/*
 * Holds the legalese section's title and description, and both may be null.
 */
package com.fenleren.hotels.more.giftcards.domain

data class Legalese(
    val title: String?,
    val description: String?
)
