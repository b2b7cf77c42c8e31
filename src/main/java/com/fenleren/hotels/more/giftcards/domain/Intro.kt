/*
 * Holds the opening title and description, and either one may be null.
 */
package com.fenleren.hotels.more.giftcards.domain

data class Intro(
    val title: String?,
    val description: String?
)
