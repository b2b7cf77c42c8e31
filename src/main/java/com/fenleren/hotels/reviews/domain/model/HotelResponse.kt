/*
 * A reply's author, publication date and text, which a Review may optionally carry.
 */
package com.fenleren.hotels.reviews.domain.model

data class HotelResponse(
        val author: String,
        val publicationDate: String,
        val description: String
)
