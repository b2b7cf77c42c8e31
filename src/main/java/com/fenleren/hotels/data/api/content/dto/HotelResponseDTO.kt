/*
 * Copies author, publication date and description from the DTO into the domain HotelResponse,
 * keeping the publication date as an unparsed string.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.reviews.domain.model.HotelResponse

data class HotelResponseDTO(
    val author: String,
    val publicationDate: String,
    val description: String
) {
    fun toDomain(): HotelResponse {
        return HotelResponse(
            author = author,
            publicationDate = publicationDate,
            description = description
        )
    }
}
