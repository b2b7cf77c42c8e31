/*
 * Carries required paging counts (total, offset, limit) and copies them unchanged into the reviews
 * domain Paging.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.reviews.domain.model.Paging

data class PagingDTO(
    val total: Int,
    val offset: Int,
    val limit: Int
) {
    fun toDomain() = Paging(
        total = total,
        offset = offset,
        limit = limit
    )
}
